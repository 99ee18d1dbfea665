// Stand-in for the app's servers, which can't be reached here: the ad-settings server
// (/adservice/get_all_downloader.php, /localadservice/getalladsnew.php) and the media resolver API
// (/resolve). It runs in process on 127.0.0.1, answers from the data files in stubs/data and serves
// the icons and media files they name.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServers {

    private final HttpServer server;
    private final File data;

    private AppServers(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adservice/get_all_downloader.php", exchange -> {
            JsonObject rows = json(read("settings.json"), JsonObject.class);
            String packageName = form(exchange).get("packagename");
            JsonObject answer = new JsonObject();
            if (packageName != null && rows.has(packageName)) {
                answer.addProperty("success", 1);
                JsonArray rowList = new JsonArray();
                rowList.add(rows.get(packageName));
                answer.add("data", rowList);
            } else {
                answer.addProperty("success", 0);
            }
            send(exchange, 200, answer);
        });
        server.createContext("/localadservice/getalladsnew.php", exchange -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", 1);
            answer.add("data", json(read("apps.json").replace("{base}", baseUrl()), JsonArray.class));
            send(exchange, 200, answer);
        });
        server.createContext("/resolve", exchange -> {
            String id = form(exchange).get("id");
            JsonObject posts = json(read("media.json"), JsonObject.class);
            String key = id == null ? "" : id;
            if (key.contains("/")) {
                String[] segments = URI.create(key).getPath().split("/");
                key = segments.length == 0 ? "" : segments[segments.length - 1];
            }
            if (!posts.has(key)) {
                send(exchange, 404, "{\"error\":\"unknown post\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonArray videos = new JsonArray();
            for (JsonElement file : posts.getAsJsonArray(key)) {
                String name = file.getAsString();
                JsonObject video = new JsonObject();
                video.addProperty("url", baseUrl() + "/media/" + name);
                video.addProperty("type", name.endsWith(".png") || name.endsWith(".jpg") ? "image" : "video");
                videos.add(video);
            }
            JsonObject answer = new JsonObject();
            answer.add("videos", videos);
            send(exchange, 200, answer);
        });
        server.createContext("/icons/", this::serveFile);
        server.createContext("/media/", this::serveFile);
        server.start();
    }

    /**
     * Starts the servers on a free port of 127.0.0.1, answering from the files in data.
     */
    public static AppServers start(File data) throws IOException {
        return new AppServers(data);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String resolverUrl() {
        return baseUrl() + "/resolve";
    }

    public void stop() {
        server.stop(0);
    }

    private static <T> T json(String text, Class<T> type) {
        return new Gson().fromJson(text, type);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(data, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

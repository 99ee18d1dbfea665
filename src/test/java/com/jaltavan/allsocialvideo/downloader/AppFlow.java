package com.jaltavan.allsocialvideo.downloader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_StartActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.Ziontech_Const;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import org.apache.commons.io.FileUtils;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.AppServers;

/**
 * Runs the app as its launcher and its screens join it: the stand-in servers, the manifest's
 * launcher activity, and each next screen built from the intent the previous one started.
 */
public class AppFlow extends ExternalResource {

    public AppServers servers;
    public Application app;

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = AppServers.start(new File("stubs/data"));
        // Set before any screen starts, because the app reads these constants when it makes its
        // requests.
        Ziontech_Const.ADS_SERVER_URL = servers.baseUrl();
        Ziontech_Const.MEDIA_API_URL = servers.resolverUrl();
        // The app keeps these in statics, which outlive a test in Robolectric's sandbox.
        SAXVideo_MyApp.freewifi_data.clear();
        SAXVideo_MyApp.arrAdDataStart.clear();
        SAXVideo_StartActivity.arrAdDataMain.clear();
        SAXVideo_StartActivity.arrTrendingApps.clear();
        // The saved folders and the status folder are deleted, so each test starts with no earlier
        // files.
        for (String folder : Utils.getSavedFolders()) {
            FileUtils.deleteQuietly(new File(folder));
        }
        FileUtils.deleteQuietly(new File(Utils.WhatsappStatusDirectory));
        // Storage permissions are granted up front, so no screen stops at a permission request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void after() {
        servers.stop();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, 20 ms apart, which is about 8 seconds. Main-looper tasks run
        // between checks, so results posted to the main thread arrive.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that became true on the last try still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A server on 127.0.0.1 that answers its requests in turn with these bodies, the last one from
     * then on; a null body drops the connection unanswered.
     */
    public static HttpServer answering(String... bodies) throws IOException {
        // Atomic, because the server's handler thread does the counting.
        AtomicInteger next = new AtomicInteger();
        // Port 0 lets the system pick a free port, and url(server) reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Requests past the end reuse the last body: bodies "a", "b" answer a, b, b, b.
            String body = bodies[Math.min(next.getAndIncrement(), bodies.length - 1)];
            // With a null body no headers are sent, and closing the exchange ends the connection
            // without a response.
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void idleFor(Duration duration) {
        // Moves the main looper's clock forward, running delayed tasks such as the splash
        // countdown without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Types link into a downloader screen and taps Download; gives the latest toast.
     */
    public static String download(Activity screen, String link) {
        ((EditText) screen.findViewById(R.id.etText)).setText(link);
        screen.findViewById(R.id.loginBtn1).performClick();
        // The latest toast of the run is returned. If the tap shows none, an earlier toast comes
        // back.
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component. An intent without one throws here.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The screen that from started last.
     */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity also takes the intent off the queue, so each call gives the next
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return start(intent);
    }

    /**
     * The launcher activity, found as a launcher finds it.
     */
    public <T extends Activity> T launch() throws ClassNotFoundException {
        // Resolved the way a launcher does, so the manifest's MAIN and LAUNCHER entry is what gets
        // tested.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Launch, settings loaded, countdown over: the splash with its start button shown.
     */
    public <T extends Activity> T splash() throws Exception {
        T splash = launch();
        // Waits for the settings request before the countdown is run.
        waitUntil(() -> !SAXVideo_MyApp.freewifi_data.isEmpty());
        // Six seconds of looper time takes the countdown to its end.
        idleFor(Duration.ofSeconds(6));
        return splash;
    }

    /**
     * The start screen, with the promoted apps loaded.
     */
    public <T extends Activity> T startScreen() throws Exception {
        Activity splash = splash();
        splash.findViewById(R.id.start).performClick();
        T start = next(splash);
        // The promoted apps arrive asynchronously, so this waits until the list is filled.
        waitUntil(() -> !SAXVideo_StartActivity.arrAdDataMain.isEmpty());
        return start;
    }

    /**
     * Launch, start screen, tap-to-start: each step is the R.id.start button of the screen before.
     */
    public <T extends Activity> T tapToStart() throws Exception {
        Activity start = startScreen();
        start.findViewById(R.id.start).performClick();
        return next(start);
    }

    public <T extends Activity> T mainScreen() throws Exception {
        Activity tapToStart = tapToStart();
        tapToStart.findViewById(R.id.start).performClick();
        return next(tapToStart);
    }

    /**
     * The screen that takes a text shared into the app, as the system picks it from the manifest.
     */
    public <T extends Activity> T share(String text) throws ClassNotFoundException {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // resolveActivity gives null when no activity takes a text/plain send, and this line then
        // throws.
        ActivityInfo receiver = app.getPackageManager().resolveActivity(send, 0).activityInfo;
        return start(send.setClassName(receiver.packageName, receiver.name));
    }

    /**
     * The screen that a main-screen button opens.
     */
    public <T extends Activity> T fromMain(int button) throws Exception {
        Activity main = mainScreen();
        main.findViewById(button).performClick();
        return next(main);
    }
}

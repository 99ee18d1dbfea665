/*
 * Keeps the app-wide state that the ad screens read, and loads the list of promoted apps from the
 * ad server. On attach it installs MultiDex, and on each call to setStartAdListener it cancels any
 * running fetch, empties arrAdDataStart and posts a new request with the package name. A reply
 * with success equal to 1 is parsed into one AdDataStart per entry, and the first entry's four
 * AdMob ids are copied into Ziontech_Const. The listener then hears onStartAdLoaded, while a non-1
 * flag, a parse error or a failed request each give onStartAdError. freewifi_data is a separate
 * static list that only the splash screen fills.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SAXVideo_MyApp extends Application {

    private static final String TAG = "OpenCameraApplication";
    private static SAXVideo_MyApp instance;
    private StartAdListener startAdListener;
    /**
     * Static, so it outlives any screen. Only setStartAdListener clears it; calling FatchStartApps
     * directly appends a second copy of each entry to what is already there.
     */
    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();
    /**
     * One shared client, so cancelAllRequests in setStartAdListener can reach a request started by
     * an earlier call.
     */
    AsyncHttpClient client_start = new AsyncHttpClient();
    /**
     * Holds the flag of the latest reply. It is written from the response callback and is not
     * reset between fetches.
     */
    private int success;
    /**
     * Refilled by each successful fetch of the splash screen; readers only look at index 0.
     */
    public static ArrayList<Snaptube_Model> freewifi_data = new ArrayList<>();

    @Override
    public void onCreate() {

        super.onCreate();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The result is delivered only through startAdListener and the static arrAdDataStart. Nothing
     * is returned, and entries are appended without clearing the list first.
     */
    public void FatchStartApps() {
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());


        client_start.post(Ziontech_Const.ADS_SERVER_URL + "/localadservice/getalladsnew.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response>>>>> : ", response.toString());
                try {
                    // Any value other than 1 is reported to the listener as an error.
                    success = response.getInt("success");

                    if (success == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // nextDouble gives a value in [0, 1), so randomNum falls in [4.0,
                            // 5.0). For example 0.37 gives 4.37, which is stored as a float. A new
                            // Random is built for each entry.
                            double randomNum = 1.0 * new Random().nextDouble() + 4.0;
                            // getString throws JSONException when a key is missing. If entries 0
                            // and 1 are complete and entry 2 lacks "moreapps", the list keeps two
                            // entries and the listener gets onStartAdError, not onStartAdLoaded.
                            String ls_name = jsonObject.getString("app_name");
                            String ls_package = jsonObject.getString("package_name");
                            String ls_icon = jsonObject.getString("app_icon");
                            String ls_pp = jsonObject.getString("privacypolicy");
                            String ls_more_app = jsonObject.getString("moreapps");
                            String admobinter = jsonObject.getString("admob_inter");
                            String admobbanner = jsonObject.getString("admob_banner");
                            String admobnative = jsonObject.getString("admob_native");
                            String admobappid = jsonObject.getString("admob_appid");
                            AdDataStart adData = new AdDataStart();
                            adData.setApp_name(ls_name);
                            adData.setPackage_name(ls_package);
                            adData.setApp_icon(ls_icon);
                            adData.setPrivacy_policy(ls_pp);
                            adData.setMore_app(ls_more_app);
                            adData.setRandom_rate((float) randomNum);
                            // Only the first entry's ids reach Ziontech_Const and set
                            // ADMOB_FETCH_IDS. The ids read from later entries are discarded. With
                            // an empty data array nothing is set here, yet the listener is still
                            // told the load succeeded.
                            if (i == 0) {
                                Ziontech_Const.ADMOB_INTER_AD = admobinter;
                                Ziontech_Const.ADMOB_BANNER_AD = admobbanner;
                                Ziontech_Const.ADMOB_NATIVE_AD = admobnative;
                                Ziontech_Const.ADMOB_APP_ID = admobappid;
                                Ziontech_Const.ADMOB_FETCH_IDS = true;
                            }

                            arrAdDataStart.add(adData);
                        }
                        // Called once, after the whole array is parsed. It is skipped if the
                        // listener is null, in which case the entries are stored silently.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }

                    } else if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload receives non-JSON bodies, such as an HTML error page, and reports
                // them as an error like the JSON case.
                Log.e("Response : ", responseString);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            // A retry is no answer yet: the listener hears the request's outcome once it ends.
            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                super.onRetry(retryNo);
            }

            // This overload receives error bodies that parse as JSON. super runs first, then the
            // listener hears the same error as the other failure paths.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }
        });
    }


    /**
     * Replacing the listener also cancels a fetch still running, clears the list and starts a new
     * fetch, so registering is what triggers loading.
     */
    public void setStartAdListener(StartAdListener listener) {
        // The listener is stored before the new request starts, so its callbacks reach this
        // listener. Passing null still clears the list and fetches, but no one is notified.
        this.startAdListener = listener;
        client_start.cancelAllRequests(true);
        arrAdDataStart.clear();
        FatchStartApps();
    }


    public interface StartAdListener {
        void onStartAdLoaded();

        void onStartAdError();
    }

    /**
     * Plain holder for one promoted app. app_name, package_name and app_icon start as empty
     * strings, while privacy_policy and more_app stay null until set. FatchStartApps sets every
     * field.
     */
    public static class AdDataStart {
        public String privacy_policy;
        String more_app;
        float random_rate;
        String app_name = "";
        String package_name = "";
        String app_icon = "";

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public float getRandom_rate() {
            return random_rate;
        }

        public void setRandom_rate(float random_rate) {
            this.random_rate = random_rate;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getMore_app() {
            return more_app;
        }

        public void setMore_app(String more_app) {
            this.more_app = more_app;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load before any app code needs them.
        MultiDex.install(this);
    }
}

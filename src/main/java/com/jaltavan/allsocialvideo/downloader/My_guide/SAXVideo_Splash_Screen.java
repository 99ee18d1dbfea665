/*
 * Splash activity that fetches the per-package ad configuration, counts down six seconds and then
 * offers a start button. On API levels above 21 it checks both storage permissions. If both are
 * granted it fetches and starts the timer at once; otherwise it asks for them, does the same on a
 * grant and finishes on a denial. A successful fetch refills the static freewifi_data, creates
 * both ad managers and, when the splash setting is "admob", hooks the interstitial's close event
 * to open SAXVideo_StartActivity. Tapping start either shows that interstitial or opens the start
 * screen directly, and in both cases the splash is finished.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager2;
import com.jaltavan.allsocialvideo.downloader.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp.freewifi_data;

public class SAXVideo_Splash_Screen extends AppCompatActivity {
    private Context mContext;
    TextView btn_count;
    boolean isTimerStarted;
    ImageView start;
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Flag of the latest reply. It is instance state, set only when a reply parses.
     */
    int success = 0;
    private AdManager am;
    private AdManager2 am2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must precede setContentView, because a window feature can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.saxvideo_splash_screen);
        mContext = this;
        isTimerStarted = false;

        start = findViewById(R.id.start);
        btn_count = findViewById(R.id.btn_count);
        try {
            // LOLLIPOP is API 21, so this branch runs on 22 and above. On 21 and lower neither the
            // fetch nor the countdown starts, and the start button keeps the visibility the layout
            // gives it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (checkPermission()) {
                    getdata_Snaptube();
                    starttimer();
                } else {
                    requestPermission();
                }
            }
        } catch (Exception e) {
        }
        // The choice rests on check_ad_splash of entry 0. Only "admob" with a loaded interstitial
        // keeps the user here. Every other path opens SAXVideo_StartActivity without animation and
        // finishes the splash.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (freewifi_data != null && freewifi_data.size() > 0) {
                    if (freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                        // If the interstitial is shown, navigation happens later in onAdClosed set
                        // by Admob_callSplashAd; otherwise the start screen opens now. am exists
                        // only if this activity's own fetch succeeded, while freewifi_data is
                        // static and may come from an earlier splash.
                        if (am != null && am.mInterstitialAd.isLoaded()) {
                            am.mInterstitialAd.show();
                        } else {
                            Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                            inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(inthome);
                            finish();
                        }
                    } else if (freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                        Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                        inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(inthome);
                        finish();
                    } else if (freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("startapp")) {
                        Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                        inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(inthome);
                        finish();
                    } else {
                        Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                        inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(inthome);
                        finish();
                    }
                } else {
                    // Reached when the list is empty, for example when the fetch failed, is still
                    // in flight or returned no entries.
                    Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                    inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(inthome);
                    finish();
                }

            }
        });

    }

    /**
     * Requests the ad configuration for this package and refills freewifi_data with one model per
     * entry.
     */
    private void getdata_Snaptube() {

        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());

        client_snaptube.post(Ziontech_Const.ADS_SERVER_URL + "/adservice/get_all_downloader.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Response ", response.toString());

                try {
                    // Any value other than 1 leaves freewifi_data as it was and creates no
                    // managers.
                    success = response.getInt("success");
                    if (success == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // The list is cleared only once a usable data array is in hand, so a
                        // failed or rejected fetch keeps the entries from an earlier splash.
                        freewifi_data.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            Log.i("ARRAY : ", "" + jsonObject);
                            // A missing key throws and jumps to the catch. Models added before the
                            // bad entry stay in the list, but the managers are not created.
                            String check_ad_splash_id = jsonObject.getString("check_ad_splash_id");
                            String check_ad_main_inter_id = jsonObject.getString("check_ad_main_inter_id");
                            String startapp_id = jsonObject.getString("startapp_id");
                            String check_ad_banner = jsonObject.getString("check_ad_banner");
                            String check_ad_native = jsonObject.getString("check_ad_native");
                            String check_ad_native_id = jsonObject.getString("check_ad_native_id");
                            String check_ad_banner_id = jsonObject.getString("check_ad_banner_id");
                            String gamezop_url = jsonObject.getString("gamezop_url");
                            String check_gamezop_btn = jsonObject.getString("check_gamezop_btn");
                            String check_ad_splash = jsonObject.getString("check_ad_splash");
                            String check_ad_getstarted = jsonObject.getString("check_ad_getstarted");
                            String check_ad_tapto_start = jsonObject.getString("check_ad_tapto_start");
                            String check_ad_adwv_ext = jsonObject.getString("check_ad_adwv_ext");
                            String check_ad_main_act = jsonObject.getString("check_ad_main_act");
                            String check_ad_insta = jsonObject.getString("check_ad_insta");
                            String check_ad_whatsapp = jsonObject.getString("check_ad_whatsapp");
                            String check_ad_tiktok = jsonObject.getString("check_ad_tiktok");
                            String check_ad_fb = jsonObject.getString("check_ad_fb");
                            String check_ad_twitter = jsonObject.getString("check_ad_twitter");
                            String check_ad_gallery = jsonObject.getString("check_ad_gallery");
                            String check_ad_main_backpress = jsonObject.getString("check_ad_main_backpress");

                            Snaptube_Model as_model = new Snaptube_Model();
                            as_model.setCheck_ad_splash_id(check_ad_splash_id);
                            as_model.setCheck_ad_main_inter_id(check_ad_main_inter_id);
                            as_model.setStartapp_id(startapp_id);
                            as_model.setCheck_ad_banner(check_ad_banner);
                            as_model.setCheck_ad_native(check_ad_native);
                            as_model.setCheck_ad_native_id(check_ad_native_id);
                            as_model.setCheck_ad_banner_id(check_ad_banner_id);
                            as_model.setCheck_gamezop_btn(check_gamezop_btn);
                            as_model.setGamezop_url(gamezop_url);
                            as_model.setCheck_ad_splash(check_ad_splash);
                            as_model.setCheck_ad_getstarted(check_ad_getstarted);
                            as_model.setCheck_ad_tapto_start(check_ad_tapto_start);
                            as_model.setCheck_ad_adwv_ext(check_ad_adwv_ext);
                            as_model.setCheck_ad_main_act(check_ad_main_act);
                            as_model.setCheck_ad_insta(check_ad_insta);
                            as_model.setCheck_ad_whatsapp(check_ad_whatsapp);
                            as_model.setCheck_ad_tiktok(check_ad_tiktok);
                            as_model.setCheck_ad_fb(check_ad_fb);
                            as_model.setCheck_ad_twitter(check_ad_twitter);
                            as_model.setCheck_ad_gallery(check_ad_gallery);
                            as_model.setCheck_ad_main_backpress(check_ad_main_backpress);
                            freewifi_data.add(as_model);

                        }

                        // Both managers are created only after a successful parse that gave at
                        // least one entry, since they read index 0.
                        if (freewifi_data.size() > 0) {
                            am = new AdManager(SAXVideo_Splash_Screen.this);
                            am2 = new AdManager2(SAXVideo_Splash_Screen.this);
                            // The comparison is case sensitive here while the click handler
                            // ignores case.
                            if (freewifi_data.get(0).check_ad_splash.equals("admob")) {
                                Admob_callSplashAd();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure is only logged. The countdown still reveals the start button, and
                // the click falls back to direct navigation.
                Log.e("Response : ", responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Replaces the interstitial's listener, so it needs am to be already assigned; it is called
     * only right after that happens. Closing the ad opens the start screen, finishes the splash
     * and then asks am for the next interstitial.
     */
    private void Admob_callSplashAd() {
        am.mInterstitialAd.setAdListener(new AdListener() {
                                             @Override
                                             public void onAdClosed() {
                                                 {
                                                     Intent inthome = new Intent(SAXVideo_Splash_Screen.this, SAXVideo_StartActivity.class);
                                                     inthome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                     startActivity(inthome);
                                                     finish();
                                                     am.requestNewInterstitial();
                                                 }
                                             }

                                             @Override
                                             public void onAdLoaded() {
                                             }
                                         }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTimerStarted = false;
    }

    private boolean checkPermission() {
        // Read and write are checked separately. The method returns true only when both are
        // granted, so one missing permission sends onCreate to requestPermission.
        int result = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;

    }


    public void starttimer() {
        // Ticks roughly every second for six seconds. Integer division shows, for example, 5999 ms
        // as 5, and a value of 0 is never written. The start button is hidden on every tick and
        // shown only in onFinish, when the count label is hidden. Each call starts an independent
        // timer.
        new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                long progress = millisUntilFinished / 1000;
                if (progress > 0) {
                    btn_count.setText("" + progress);
                }
                start.setVisibility(View.GONE);

            }

            public void onFinish() {

                btn_count.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);

            }

        }.start();
    }

    /**
     * Matched in onRequestPermissionsResult. Results with any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private void requestPermission() {

        // The order here, write then read, fixes the order of grantResults checked in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both results must be granted to fetch and start the countdown. Any denial
                // finishes the activity without opening the start screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    getdata_Snaptube();
                    starttimer();

                } else {
                    finish();
                }
                break;
        }
    }

}

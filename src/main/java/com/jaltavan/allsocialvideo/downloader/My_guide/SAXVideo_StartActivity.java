/*
 * Start screen that registers itself with the application to hear when the promoted-app list has
 * loaded. It then copies that list into two static lists that later screens read: the raw entries,
 * and their name, package and icon as trending entries. AdManager3 is created only once the
 * settings list freewifi_data holds entries. The start button opens the tap-to-start screen.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager3;
import com.jaltavan.allsocialvideo.downloader.R;

import java.util.ArrayList;

/**
 * Start screen: loads the promoted apps that the tap-to-start and exit screens show, and creates
 * the interstitial that tap-to-start uses.
 */
public class SAXVideo_StartActivity extends AppCompatActivity implements SAXVideo_MyApp.StartAdListener {

    /**
     * Static, so the entries outlive this activity and other screens can read them; in this class
     * only onStartAdLoaded fills it.
     */
    public static ArrayList<SAXVideo_MyApp.AdDataStart> arrAdDataMain = new ArrayList<>();
    public static ArrayList<AdDataTrending> arrTrendingApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saxvideo_start);
        ((SAXVideo_MyApp) getApplication()).setStartAdListener(this);

        // With no settings loaded yet, AdManager3 is not created at all.
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            new AdManager3(this);
        }

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SAXVideo_StartActivity.this, SAXVideo_TapToStartActivity.class));
            }
        });
    }

    @Override
    public void onStartAdLoaded() {
        // Clearing both lists first makes a repeated load replace rather than append, and keeps
        // index i of one list matching index i of the other.
        arrAdDataMain.clear();
        arrTrendingApps.clear();
        for (SAXVideo_MyApp.AdDataStart adData : SAXVideo_MyApp.arrAdDataStart) {
            arrAdDataMain.add(adData);
            arrTrendingApps.add(new AdDataTrending(adData.getApp_name(), adData.getPackage_name(), adData.getApp_icon()));
        }
    }

    @Override
    public void onStartAdError() {
    }

    /**
     * One app of the trending strip.
     */
    public static class AdDataTrending {
        private final String app_name;
        private final String package_name;
        private final String app_icon;

        public AdDataTrending(String app_name, String package_name, String app_icon) {
            this.app_name = app_name;
            this.package_name = package_name;
            this.app_icon = app_icon;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }
    }
}

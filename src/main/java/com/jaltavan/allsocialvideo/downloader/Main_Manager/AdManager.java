/*
 * Creates an AdMob interstitial, sets its unit id from the splash-ad id in the first
 * SAXVideo_MyApp.freewifi_data entry, and starts loading it during construction. The ad is held in
 * a static field, so each new instance replaces it for every caller.
 */
package com.jaltavan.allsocialvideo.downloader.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;

public class AdManager {


    private Context ctx;
    public static InterstitialAd mInterstitialAd;

    public AdManager(Context context) {
        this.ctx = context;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(SAXVideo_MyApp.freewifi_data.get(0).check_ad_splash_id);
        requestNewInterstitial();
    }

    /**
     * Loads into whichever ad the latest constructor stored, so at least one instance must be
     * built first.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}

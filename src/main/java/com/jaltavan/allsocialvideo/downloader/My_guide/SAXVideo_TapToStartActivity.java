/*
 * Runs a start screen with start, share, rate, more-apps and games buttons, plus native ad slots
 * and a horizontal strip of promoted apps. Its behaviour is steered by the first entry of the
 * static list SAXVideo_MyApp.freewifi_data. onCreate reads that entry to toggle the games button,
 * to pick the native ad source and, for AdMob, to install a close listener on the static
 * interstitial in AdManager3. The start button and back press both write the admob field before
 * they may show that interstitial, and onAdClosed reads the field to choose the next screen. The
 * promoted strip and its click handler both read SAXVideo_StartActivity.arrTrendingApps.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jaltavan.allsocialvideo.downloader.CustomTabsIntentWrapper;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager3;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager4;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager5;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_MainActivity;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class SAXVideo_TapToStartActivity extends AppCompatActivity {

    RelativeLayout start, share, rate, more;
    /**
     * Games button: onCreate shows it for check_gamezop_btn "on" and hides it for "off". Any other
     * value, or no loaded settings, leaves the visibility the layout gives it.
     */
    LinearLayout gamesope;
    private RecyclerView ad_recycle_view_treding;
    /**
     * Set to this activity near the top of onCreate, before showTrendingApps, because the adapter
     * and gotoAppStore use it; it is null before then.
     */
    private Context mContext;
    private CardView top_ad;

    private int pos;
    /**
     * Tells onAdClosed which screen to open: the start button writes 1 and back press writes 2.
     * With the default 0, closing the ad opens nothing.
     */
    private int admob;


    private StartAppAd startAppAd = new StartAppAd(this);
    private RelativeLayout image_yes, image_no;
    /**
     * Loaded only when check_ad_banner is "startapp"; the listener below reads its list of loaded
     * ads.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First ad from the last successful load; it stays null while loads return an empty list.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * Both views stay null unless onCreate took the StartApp branch, which is why the listener
     * tests them before use.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    /**
     * Receives the StartApp native load result. On success it enables both views and copies the
     * first ad's image and title into them; on failure it replaces the loading text with an error
     * message.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            // With an empty list, nativeAd keeps its earlier value, which is null on the first
            // load, so the block below is skipped.
            if (ads.size() > 0)
                nativeAd = ads.get(0);
            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null) {
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);
                imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                txtFreeApp.setText(nativeAd.getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };

    private TemplateView admobnativetemplate;

    /**
     * Asks AdMob for one native ad, using the app id and native unit id of the first settings
     * entry, so freewifi_data must be non-empty. onCreate calls it only when check_ad_banner is
     * "admob". The template is made visible and filled only inside the load callback, so if no ad
     * arrives the view keeps the visibility the layout gives it.
     */
    public void loadBanner() {
        MobileAds.initialize(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_app_id);
        AdLoader adLoader = new AdLoader.Builder(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_native_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();

        // The request is asynchronous: this method returns before the load callback runs.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * True only for a non-null list holding at least one app; null and empty both mean there is
     * nothing to show.
     */
    private boolean checkTrendingApps() {
        boolean isAvailable = false;
        if (SAXVideo_StartActivity.arrTrendingApps != null && SAXVideo_StartActivity.arrTrendingApps.size() > 0) {
            isAvailable = true;
        }

        return isAvailable;
    }

    /**
     * Builds the promoted-app strip only when checkTrendingApps allows. Otherwise the RecyclerView
     * is never looked up and gets no adapter or click handler.
     */
    private void showTrendingApps() {
        if (checkTrendingApps()) {
            ad_recycle_view_treding = findViewById(R.id.ad_recycle_view_trending);

            ad_recycle_view_treding.setHasFixedSize(true);
            // setAdapter below lifts this freeze again, so the strip still lays out and scrolls.
            ad_recycle_view_treding.setLayoutFrozen(true);
            // One span in horizontal orientation gives a single row that scrolls sideways.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ad_recycle_view_treding.setLayoutManager(mLayoutManager);
            // The adapter keeps this same list object, so adapter row n and the click handler's
            // get(n) refer to the same app.
            AdViewAdapter_Tredingapp mAdapter = new AdViewAdapter_Tredingapp(mContext, SAXVideo_StartActivity.arrTrendingApps);
            ad_recycle_view_treding.setAdapter(mAdapter);

            SAXVideo_ItemClickSupport.addTo(ad_recycle_view_treding).setOnItemClickListener(new SAXVideo_ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView rv, int position, View v) {
                    gotoAppStore(SAXVideo_StartActivity.arrTrendingApps.get(position).getApp_name(), SAXVideo_StartActivity.arrTrendingApps.get(position).getPackage_name());
                }
            });
        }
    }

    private void gotoAppStore(String appName, String packageName) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must hold every id looked up below, because the click handlers are set on
        // those fields without null checks.
        setContentView(R.layout.saxvideo_tap_to_start_2);
        mContext = this;
        start = findViewById(R.id.start);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        more = findViewById(R.id.more);
        gamesope = findViewById(R.id.gamesope);
        admobnativetemplate = findViewById(R.id.admobnativetemplate);
        top_ad = findViewById(R.id.top_ad);


        // Any exception while building the strip is printed and swallowed, so the settings
        // handling and the buttons below are still set up.
        try {
            showTrendingApps();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no settings list, or an empty one, all ad setup and the games toggle are skipped;
        // the click handlers below are still set.
        if (SAXVideo_MyApp.freewifi_data != null) {
            if (SAXVideo_MyApp.freewifi_data.size() > 0) {


                if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
                    gamesope.setVisibility(View.VISIBLE);
                } else if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
                    gamesope.setVisibility(View.GONE);
                }


                new AdManager4(this);
                new AdManager5(this);

                // check_ad_tapto_start must equal "admob" exactly, while check_ad_main_backpress
                // is matched ignoring case. Either match installs the listener that both the start
                // path and the back path rely on.
                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("admob")
                        || SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_backpress.equalsIgnoreCase("admob")) {
                    // The listener is set on a shared static interstitial, so it replaces any
                    // listener another screen installed. The admob field tells which navigation
                    // runs after the ad closes; start and back both show this ad.
                    AdManager3.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClosed() {

                            // After an ad shown by the start button, this opens the main screen,
                            // then calls AdManager3.requestNewInterstitial for the next show.
                            if (admob == 1) {
                                Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                AdManager3.requestNewInterstitial();
                            }
                            if (admob == 2) {
                                Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                AdManager3.requestNewInterstitial();

                            }
                        }
                    });
                }
                // "admob" and "startapp" are matched exactly, and only one can match. Any other
                // value loads no native ad and leaves top_ad as the layout sets it.
                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("admob")) {
                    loadBanner();
                }
                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("startapp")) {
                    top_ad.setVisibility(View.VISIBLE);
                    imgFreeApp = findViewById(R.id.imgFreeApp);
                    txtFreeApp = findViewById(R.id.txtFreeApp);
                    if (txtFreeApp != null) {
                        // Placeholder text, shown until the listener writes the ad title or an
                        // error message.
                        txtFreeApp.setText("Loading Native Ad...");
                    }
                    // Requests a single ad and has its bitmap downloaded automatically, which is
                    // what lets onReceiveAd call getImageBitmap directly.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                                    .setAdsNumber(1)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2),
                            nativeAdListener);
                }
            }

        }

        // Start sets admob to 1 first, then chooses by check_ad_tapto_start. For "admob" with a
        // loaded interstitial it only shows the ad, and the main screen opens later in onAdClosed.
        // An unloaded ad, "off", any other value or missing settings open the main screen at once.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admob = 1;
                if (SAXVideo_MyApp.freewifi_data != null) {
                    if (SAXVideo_MyApp.freewifi_data.size() > 0) {

                        if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("admob")) {
                            if (AdManager3.mInterstitialAd.isLoaded()) {
                                AdManager3.mInterstitialAd.show();
                            } else {
                                Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                        } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("startapp")) {
                            Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // The main screen is started before the StartApp ad is shown, so
                            // navigation does not wait for the ad to close.
                            StartAppAd.showAd(SAXVideo_TapToStartActivity.this);
                        } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_tapto_start.equals("off")) {
                            Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }


        });

        // Opens the more-apps link from the first entry of SAXVideo_StartActivity.arrAdDataMain.
        // Any failure, such as an empty list, a bad link or no app to view it, ends in the toast
        // instead of an exception.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserintent = new Intent(Intent.ACTION_VIEW);
                    browserintent.setData(Uri.parse(SAXVideo_StartActivity.arrAdDataMain.get(0).getMore_app()));
                    // Needed because the intent is started from the application context, which has
                    // no task of its own.
                    browserintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(browserintent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sends a plain-text recommendation with the app's store link through a chooser; any
        // exception is ignored.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String link = "https://play.google.com/store/apps/details?id=" + "com.jaltavan.allsocialvideo.downloader";
                    String message = "\nLet me recommend you this application\n\n";
                    // The resulting text is a line break, the recommendation, a blank line, the
                    // store link and then two line breaks.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message + link + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        // Opens this app's store page, and falls back to the web page when no store app handles
        // the market: scheme.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=com.jaltavan.allsocialvideo.downloader");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it;
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.jaltavan.allsocialvideo.downloader")));
                }


            }
        });

        // Builds a Custom Tabs launch by hand: an intent carrying the session extra, the toolbar
        // colour and the instant-apps flag, pinned to the Chrome package and pointed at
        // gamezop_url from the first settings entry.
        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent appLikeIntent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // putBinder exists only from API 18, hence the version check. The presence of the
                // session key is what marks the intent as a Custom Tabs request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                }
                appLikeIntent.putExtras(extras);
                appLikeIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(SAXVideo_TapToStartActivity.this, R.color.colorPrimary));
                appLikeIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // The lines below target and launch the wrapper's intent and startAnimationBundle.
                CustomTabsIntentWrapper builder = new CustomTabsIntentWrapper(appLikeIntent, null);
                builder.intent.setPackage("com.android.chrome");
                builder.intent.setData(Uri.parse(SAXVideo_MyApp.freewifi_data.get(0).gamezop_url));
                ContextCompat.startActivity(SAXVideo_TapToStartActivity.this, builder.intent, builder.startAnimationBundle);

            }
        });
    }

    /**
     * super.onBackPressed is never called, so back does not finish this screen. Instead it sets
     * admob to 2 and opens the exit screen, either directly or, for "admob" with a loaded
     * interstitial, from onAdClosed after the ad. For "startapp" the exit screen opens first and
     * the StartApp ad is shown after it.
     */
    @Override
    public void onBackPressed() {

        admob = 2;

        if (SAXVideo_MyApp.freewifi_data != null) {
            if (SAXVideo_MyApp.freewifi_data.size() > 0) {
                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_backpress.equalsIgnoreCase("admob")) {
                    if (AdManager3.mInterstitialAd.isLoaded()) {
                        // The exit screen is opened only from onAdClosed, whose listener onCreate
                        // sets when this setting is "admob".
                        AdManager3.mInterstitialAd.show();

                    } else {
                        Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_backpress.equalsIgnoreCase("off")) {
                    Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_backpress.equalsIgnoreCase("startapp")) {
                    Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    StartAppAd.showAd(SAXVideo_TapToStartActivity.this);

                } else {
                    Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }

            } else {
                Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(SAXVideo_TapToStartActivity.this, SAXVideo_AdViewExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }


    public void freeAppClick(View v) {
    }

    //adapter
    public class AdViewAdapter_Tredingapp extends RecyclerView.Adapter<SAXVideo_AdViewHolderView> {
        /**
         * The list object the activity passed in, stored by reference rather than copied.
         */
        ArrayList<SAXVideo_StartActivity.AdDataTrending> treding_data;
        Context context;
        public AdViewAdapter_Tredingapp(Context context, ArrayList<SAXVideo_StartActivity.AdDataTrending> data) {
            this.treding_data = data;
            this.context = context;
        }

        @Override
        public SAXVideo_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new SAXVideo_AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(SAXVideo_AdViewHolderView holder, int position) {
            final SAXVideo_StartActivity.AdDataTrending trendingAds = treding_data.get(position);

            // Loads the icon asynchronously with Picasso and sets the name; setSelected lets a
            // marquee-styled name scroll. Any exception is swallowed, so a failing row keeps
            // whatever a recycled holder showed before.
            try {
                Picasso.with(getApplicationContext()).
                        load(trendingAds.getApp_icon())
                        .into(holder.appicon);

                holder.appname.setText(trendingAds.getApp_name());
                holder.appname.setSelected(true);

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // Follows the current size of the shared list.
            return treding_data.size();
        }
    }
}

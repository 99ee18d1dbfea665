/*
 * Serves as the app's home screen. Six tiles, shared text and copied links all lead to one of six
 * per-source screens. On Android M and later, each route first passes a storage-permission check.
 * Remote settings in SAXVideo_MyApp.freewifi_data.get(0) decide which ad network, if any, runs
 * before the move. The field admob records the requested destination, so the interstitial listener
 * set in onCreate can finish the navigation when the ad closes. The request codes 101 to 106 tie
 * checkPermissions, onRequestPermissionsResult and the call*Activity methods together, one code
 * per destination.
 */
package com.jaltavan.allsocialvideo.downloader.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jaltavan.allsocialvideo.downloader.CustomTabsIntentWrapper;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager10;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager11;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager5;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager6;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager7;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager8;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager9;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.databinding.ActivityMainBinding;
import com.jaltavan.allsocialvideo.downloader.util.ClipboardListener;
import com.jaltavan.allsocialvideo.downloader.util.Utils;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements View.OnClickListener so that initViews can pass this activity as the shared handler
 * for all six tile views; onClick then tells them apart by view id.
 */
public class SAXVideo_MainActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityMainBinding binding;
    SAXVideo_MainActivity activity;
    private CardView top_ad;
    private ClipboardManager clipBoard;
    private ClipboardListener clipListener;
    ImageView gamesope;
    LinearLayout gamesope1;
    /**
     * Both storage permissions asked for before any destination opens; checkPermissions requests
     * only the ones not yet granted.
     */
    String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * CopyKey holds the last extra key read by initViews. CopyValue holds the shared EXTRA_TEXT,
     * or "" for any other key, and is passed on as "CopyIntent" to the Instagram, TikTok, Facebook
     * and Twitter screens.
     */
    String CopyKey = "", CopyValue = "";
    Intent i = null;
    /**
     * Destination chosen by the most recent call*Activity: 1 Instagram, 2 WhatsApp, 3 TikTok, 4
     * Facebook, 5 Twitter, 6 Gallery, 0 before any. onAdClosed reads it to know where to go after
     * the interstitial.
     */
    int admob;
    private StartAppAd startAppAd = new StartAppAd(this);


    /**
     * Runs only when check_ad_banner equals "admob". It initializes Mobile Ads with the configured
     * app id, then loads one unified native ad with the configured native id. No failure listener
     * is attached, so on failure the template view keeps whatever visibility the layout gave it.
     */
    public void loadBanner() {
        MobileAds.initialize(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_app_id);
        AdLoader.Builder builder = new AdLoader.Builder(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_native_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template is shown only once an ad has actually arrived, so an empty
                // placeholder is never revealed.
                findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.admobnativetemplate);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    /**
     * Fills the free-app image and title from the first StartApp native ad. The views are non-null
     * only after onCreate's "startapp" banner branch has looked them up, so the listener checks
     * them before use.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            // With an empty list, nativeAd keeps its earlier value (null on the first load), and
            // the null check below then skips the views.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            if (nativeAd != null) {
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    // The bitmap is ready here because the request in onCreate enabled automatic
                    // bitmap download.
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates and sets the layout first, so the findViewById calls below can
        // find their views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Keeps a reference to this instance for the inner listeners and the intent builders,
        // which need an Activity context.
        activity = SAXVideo_MainActivity.this;
        gamesope = findViewById(R.id.gamesope);
        gamesope1 = findViewById(R.id.gamesope1);
        top_ad = findViewById(R.id.top_ad);

        // All ad and game-button setup depends on at least one config entry. With null or empty
        // data, none of it runs, and the game buttons keep their layout visibility.
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            new AdManager6(this);
            new AdManager7(this);
            new AdManager8(this);
            new AdManager9(this);
            new AdManager10(this);
            new AdManager11(this);


        // Installs the single listener on the shared AdManager5 interstitial, so navigation
        // deferred by a call*Activity method happens when the user dismisses the ad.
        if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
            AdManager5.mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Worked case: a tap on the TikTok tile runs callTikTokActivity, which sets
                    // admob to 3 and shows a loaded ad. On close, this chain starts
                    // SAXVideo_TikTokActivity with CopyValue. Each branch then requests a fresh
                    // interstitial so the next tap can show one.
                    if (admob == 1) {
                        Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
                        callIntent.putExtra("CopyIntent", CopyValue);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                    if (admob == 2) {
                        Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                    if (admob == 3) {
                        Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
                        callIntent.putExtra("CopyIntent", CopyValue);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                    if (admob == 4) {
                        Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
                        callIntent.putExtra("CopyIntent", CopyValue);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                    if (admob == 5) {
                        Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
                        callIntent.putExtra("CopyIntent", CopyValue);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                    if (admob == 6) {
                        Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
                        startActivity(callIntent);
                        AdManager5.requestNewInterstitial();
                    }
                }
            });
        }
        // The value is compared case-insensitively, so "ON" and "On" also work. A value other than
        // on or off leaves both buttons as the layout set them.
        if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
            gamesope.setVisibility(View.VISIBLE);
            gamesope1.setVisibility(View.VISIBLE);

        } else if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
            gamesope.setVisibility(View.GONE);
            gamesope1.setVisibility(View.GONE);
        }
        // The two banner values are checked separately; any value other than "admob" or "startapp"
        // loads no banner at all.
        if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("admob")) {
            loadBanner();
        }
        if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("startapp")){
            // The top card is revealed before loading, so the "Loading Native Ad..." text is
            // visible while the request is in flight.
            top_ad.setVisibility(View.VISIBLE);
            imgFreeApp = findViewById(R.id.imgFreeApp);
            txtFreeApp = findViewById(R.id.txtFreeApp);
            if (txtFreeApp != null) {
                txtFreeApp.setText("Loading Native Ad...");
            }
            // Asks for one ad with its bitmap downloaded automatically, which onReceiveAd relies
            // on when it calls getImageBitmap.
            NativeAdPreferences prefs = new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2);
            startAppNativeAd.loadAd(prefs, nativeAdListener);
        }
        }
        // Opens the games page in a Chrome custom tab
        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle mBundle = new Bundle();
                // The custom-tabs protocol needs a session extra in the intent, even a null one,
                // for the browser to treat this VIEW intent as a custom tab.
                mBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(mBundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(SAXVideo_MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabsIntentWrapper customTabsIntent = new CustomTabsIntentWrapper(intent, null);
                // Pinning the intent to this package means it resolves only when that package is
                // installed on the device.
                customTabsIntent.intent.setPackage("com.android.chrome");
                // The URL comes from the remote config, which is read here at click time rather
                // than when the listener is created.
                customTabsIntent.intent.setData(Uri.parse(SAXVideo_MyApp.freewifi_data.get(0).gamezop_url));
                ContextCompat.startActivity(SAXVideo_MainActivity.this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
            }
        });

        // Performs the same steps as the gamesope handler, so both game buttons open the same
        // configured URL.
        gamesope1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle mBundle = new Bundle();
                mBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(mBundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(SAXVideo_MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabsIntentWrapper customTabsIntent = new CustomTabsIntentWrapper(intent, null);
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setData(Uri.parse(SAXVideo_MyApp.freewifi_data.get(0).gamezop_url));
                ContextCompat.startActivity(SAXVideo_MainActivity.this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
            }
        });

        // Runs last, after the layout and ad setup, so the binding fields it uses already exist.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are refreshed on each resume; onDestroy uses clipBoard to remove the
        // listener that initViews added.
        activity = SAXVideo_MainActivity.this;
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clipBoard != null) {
            // Unregisters the listener added in initViews, so clip changes stop reaching this
            // destroyed activity.
            clipBoard.removePrimaryClipChangedListener(clipListener);
        }
    }

    /**
     * Handles any launch extras and then sets up clipboard watching, the startup permission
     * request, the tile handlers and the folder creation.
     */
    public void initViews() {
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (activity.getIntent().getExtras() != null) {
            for (String key : activity.getIntent().getExtras().keySet()) {
                CopyKey = key;
                // Bundle.getString returns null for an extra that is not a String; callText's
                // catch then absorbs the resulting exception.
                String copiedText = activity.getIntent().getExtras().getString(CopyKey);
                if (CopyKey.equals(Intent.EXTRA_TEXT)) {
                    CopyValue = activity.getIntent().getExtras().getString(CopyKey);
                    callText(copiedText);
                } else {
                    CopyValue = "";
                    callText(copiedText);
                }
            }
        }

        // Each clip change is checked for a supported link and may post a notification. An empty
        // clip or a clip with no text throws inside the try, so the change is skipped instead of
        // crashing. onDestroy removes the listener.
        if (clipBoard != null) {
            clipBoard.addPrimaryClipChangedListener(clipListener = new ClipboardListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        showNotification(Objects.requireNonNull(clipBoard.getPrimaryClip().getItemAt(0).getText()).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 0 matches no destination. If the permissions are already granted, it returns
            // true without navigating, and onRequestPermissionsResult ignores the result for code
            // 0.
            checkPermissions(0);
        }

        // All six tiles share this activity's onClick, which tells them apart by view id.
        binding.rvInsta.setOnClickListener(this);
        binding.rvWhatsApp.setOnClickListener(this);
        binding.rvTikTok.setOnClickListener(this);
        binding.rvFB.setOnClickListener(this);
        binding.rvTwitter.setOnClickListener(this);
        binding.rvGallery.setOnClickListener(this);
        Utils.createFileFolder();
    }

    /**
     * Tests the hosts in a fixed order: instagram, facebook, tiktok, then twitter, and the first
     * substring match wins. Text matching none of them does nothing. A null url throws inside the
     * try and is only logged.
     */
    private void callText(String url) {
        try {
            if (url.contains("instagram.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Uses the same request codes as the tiles in onClick, so a routed link
                    // follows the same permission path as a tap.
                    checkPermissions(101);
                } else {
                    callInstaActivity();
                }
            } else if (url.contains("facebook.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(104);
                } else {
                    callFacebookActivity();
                }
            } else if (url.contains("tiktok.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(103);
                } else {
                    callTikTokActivity();
                }
            } else if (url.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(106);
                } else {
                    callTwitterActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tile to its request code: Instagram 101, WhatsApp 102, TikTok 103, Facebook
        // 104, Gallery 105 and Twitter 106. Below Android M no runtime grant exists, so the
        // destination opens directly.
        switch (v.getId()) {
            case R.id.rvInsta: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(101);
                } else {
                    callInstaActivity();
                }
                break;
            }
            case R.id.rvWhatsApp: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(102);
                } else {
                    callWhatsappActivity();
                }
                break;
            }
            case R.id.rvTikTok: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(103);
                } else {
                    callTikTokActivity();
                }
                break;
            }
            case R.id.rvFB: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(104);
                } else {
                    callFacebookActivity();
                }
                break;
            }
            case R.id.rvTwitter: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(106);
                } else {
                    callTwitterActivity();
                }
                break;
            }
            case R.id.rvGallery: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions(105);
                } else {
                    callGalleryActivity();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets admob to 1 first so that onAdClosed knows the destination. With "admob" and a loaded
     * interstitial, it only shows the ad, and the screen opens later in onAdClosed. With no loaded
     * ad, it opens the screen now. With "startapp", it opens the screen and then shows a StartApp
     * interstitial over it. "off", any other value, or missing config opens the screen directly.
     */
    public void callInstaActivity() {
        admob = 1;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
                    callIntent.putExtra("CopyIntent", CopyValue);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
                // Called after startActivity, so the StartApp ad is shown on top of the newly
                // started screen.
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_InstagramActivity.class);
            callIntent.putExtra("CopyIntent", CopyValue);
            startActivity(callIntent);
        }


    }

    /**
     * Follows the same ad paths as callInstaActivity with admob set to 2. It passes no CopyIntent
     * extra, so shared text is not forwarded to this screen.
     */
    public void callWhatsappActivity() {
        admob = 2;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
                startActivity(callIntent);
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_WhatsappActivity.class);
            startActivity(callIntent);
        }


    }

    /**
     * Follows the same ad paths as callInstaActivity with admob set to 3, and forwards CopyValue
     * as "CopyIntent".
     */
    public void callTikTokActivity() {
        admob = 3;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
                    callIntent.putExtra("CopyIntent", CopyValue);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_TikTokActivity.class);
            callIntent.putExtra("CopyIntent", CopyValue);
            startActivity(callIntent);
        }

    }

    /**
     * Follows the same ad paths as callInstaActivity with admob set to 4, and forwards CopyValue
     * as "CopyIntent".
     */
    public void callFacebookActivity() {
        admob = 4;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
                    callIntent.putExtra("CopyIntent", CopyValue);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_FacebookActivity.class);
            callIntent.putExtra("CopyIntent", CopyValue);
            startActivity(callIntent);
        }

    }

    /**
     * Follows the same ad paths as callInstaActivity with admob set to 5, and forwards CopyValue
     * as "CopyIntent".
     */
    public void callTwitterActivity() {
        admob = 5;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
                    callIntent.putExtra("CopyIntent", CopyValue);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
                callIntent.putExtra("CopyIntent", CopyValue);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_TwitterActivity.class);
            callIntent.putExtra("CopyIntent", CopyValue);
            startActivity(callIntent);
        }


    }

    /**
     * Follows the same ad paths as callInstaActivity with admob set to 6 and no extra, since the
     * gallery takes no link.
     */
    public void callGalleryActivity() {
        admob = 6;
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0) {
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("admob")) {
                if (AdManager5.mInterstitialAd.isLoaded()) {
                    AdManager5.mInterstitialAd.show();
                } else {
                    Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
                    startActivity(callIntent);
                }

            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("startapp")) {
                Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
                startActivity(callIntent);
                StartAppAd.showAd(this);
            } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_main_act.equals("off")) {
                Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
                startActivity(callIntent);
            } else {
                Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
                startActivity(callIntent);
            }

        } else {
            Intent callIntent = new Intent(activity, SAXVideo_GalleryActivity.class);
            startActivity(callIntent);
        }


    }

    /**
     * Called from the clipboard listener with the copied text. It posts a notification only when
     * the text contains one of the four supported hosts, so any other copied text is ignored.
     */
    public void showNotification(String CopyHis) {
        if (CopyHis.contains("instagram.com") || CopyHis.contains("facebook.com") || CopyHis.contains("tiktok.com") || CopyHis.contains("twitter.com")) {
            Intent intent = new Intent(activity, SAXVideo_MainActivity.class);
            // CLEAR_TOP reuses an existing instance of this activity in the task instead of
            // stacking a second copy above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", CopyHis);
            // Request code 0 means each new PendingIntent here matches the previous one, so
            // FLAG_UPDATE_CURRENT puts this link in it; FLAG_ONE_SHOT lets it be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O. Creating a channel whose id already
            // exists does not make a second one, so repeating this on every clip is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        getResources().getString(R.string.app_name), getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
            // The channel id and name both use the app_name string, matching the channel created
            // above. High priority plus a full-screen intent make the notification pop up at once.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity,
                    getResources().getString(R.string.app_name)).setAutoCancel(true).setSmallIcon(R.mipmap.icon128)
                    .setColor(getResources().getColor(R.color.black))
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon128))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle("Copied text")
                    .setContentText(CopyHis).setChannelId(getResources().getString(R.string.app_name))
                    .setFullScreenIntent(pendingIntent, true);
            // The fixed id 1 means a newer copied link replaces the previous notification instead
            // of adding another one.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Returns false when a permission request was issued, and the navigation then happens in
     * onRequestPermissionsResult. With nothing missing, it opens the destination for Code
     * directly. A code outside 101 to 106, such as 0, returns true with no navigation.
     */
    private boolean checkPermissions(int Code) {
        List<String> requiredPermission = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                requiredPermission.add(p);
        }
        if (!requiredPermission.isEmpty()) {
            // The same Code goes out as the request code, which is how onRequestPermissionsResult
            // later finds the destination.
            ActivityCompat.requestPermissions(activity, requiredPermission.toArray(new String[requiredPermission.size()]), Code);
            return false;
        }
        if (Code == 101) {
            callInstaActivity();
        } else if (Code == 102) {
            callWhatsappActivity();
        } else if (Code == 103) {
            callTikTokActivity();
        } else if (Code == 104) {
            callFacebookActivity();
        } else if (Code == 105) {
            callGalleryActivity();
        } else if (Code == 106) {
            callTwitterActivity();
        } else {
            return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callInstaActivity();
            }
        } else if (requestCode == 102) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callWhatsappActivity();
            }
        } else if (requestCode == 103) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callTikTokActivity();
            }
        } else if (requestCode == 104) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callFacebookActivity();
            }
        } else if (requestCode == 105) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callGalleryActivity();
            }
        } else if (requestCode == 106) {
            {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))

                    callTwitterActivity();
            }
        }
    }

    /**
     * Has an empty body, so any click routed here has no effect.
     */
    public void freeAppClick(View view) {
    }
}

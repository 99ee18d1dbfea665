/*
 * Screen that takes a tweet link (typed, passed in the "CopyIntent" extra, or found on the
 * clipboard), pulls the numeric tweet id from it, asks the media API through CommonClassForAPI for
 * the tweet's media, and hands the chosen URL to Utils.startDownload. The first entry of
 * SAXVideo_MyApp.freewifi_data drives the ads: it picks the banner source (an AdMob native
 * template or a StartApp native ad), whether gamesope is shown, and which interstitial wraps the
 * download and open-Twitter buttons. When an AdMob interstitial is shown, the button's action is
 * held back. The int field admob records which button was pressed, and the listener set in
 * onCreate replays that action when the ad closes. API results come back through the single
 * observer field, which hides the progress dialog that callGetTwitterData shows.
 */
package com.jaltavan.allsocialvideo.downloader.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.My_guide.Ziontech_Const;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.api.CommonClassForAPI;
import com.jaltavan.allsocialvideo.downloader.databinding.ActivityTwitterBinding;
import com.jaltavan.allsocialvideo.downloader.model.TwitterResponse;
import com.jaltavan.allsocialvideo.downloader.model.TwitterResponseModel;
import com.jaltavan.allsocialvideo.downloader.util.SharePrefs;
import com.jaltavan.allsocialvideo.downloader.util.Utils;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SAXVideo_TwitterActivity extends AppCompatActivity {

    /**
     * Same object as this, assigned again in onResume. It is the Context for toasts, dialogs,
     * prefs and downloads, including inside the anonymous listeners.
     */
    SAXVideo_TwitterActivity activity;
    private ActivityTwitterBinding binding;
    private ClipboardManager clipBoard;
    CommonClassForAPI commonClassForAPI;
    /**
     * URL of the media most recently handed to the download. Each observer result overwrites it.
     */
    private String VideoUrl;

    /**
     * Action waiting behind an AdMob interstitial: 1 is set by the download button, 2 by the
     * open-Twitter button. While it is still 0, onAdClosed does nothing, not even request a new
     * ad.
     */
    int admob;
    ImageView gamesope;
    private CardView top_ad;
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First StartApp native ad received. It is kept between callbacks, so a later empty result
     * leaves the previous ad in place.
     */
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    private TemplateView admobnativetemplate;
    private LinearLayout adView;


    public void loadBanner() {
        // Both the app id and the native unit id come from the first config entry. The only caller
        // reaches here after checking that freewifi_data is non-null and non-empty.
        MobileAds.initialize(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_app_id);
        AdLoader adLoader = new AdLoader.Builder(this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_native_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is made visible only when an ad arrives, so a failed load
                        // leaves it as the layout defines it.
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding sets the content view, which must happen before the findViewById calls
        // below can find anything.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_twitter);
        activity = this;
        commonClassForAPI = CommonClassForAPI.getInstance(this);
        gamesope = findViewById(R.id.gamesope);
        top_ad = findViewById(R.id.top_ad);


        // All config reads sit behind these null and size checks. Without config, no ad loads, no
        // interstitial listener is set, and gamesope keeps its layout visibility.
        if (SAXVideo_MyApp.freewifi_data != null) {
            if (SAXVideo_MyApp.freewifi_data.size() > 0) {

                // Only "on" and "off" change visibility; any other value leaves the layout
                // default.
                if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
                    gamesope.setVisibility(View.VISIBLE);
                } else if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
                    gamesope.setVisibility(View.GONE);
                }
                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("admob")) {
                    loadBanner();
                }

                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("startapp")) {

                    // imgFreeApp and txtFreeApp are looked up only in this branch. That is why
                    // nativeAdListener null-checks them before use.
                    top_ad.setVisibility(View.VISIBLE);
                    imgFreeApp = findViewById(R.id.imgFreeApp);
                    txtFreeApp = findViewById(R.id.txtFreeApp);
                    if (txtFreeApp != null) {
                        txtFreeApp.setText("Loading Native Ad...");
                    }
                    // Asks for one ad and lets the SDK download its bitmaps, so onReceiveAd can
                    // set the image directly. The result goes to nativeAdListener.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2), nativeAdListener);
                }

                if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("admob")) {

                    // The listener goes on the static shared interstitial, so it replaces whatever
                    // listener was set there before. It is attached only when check_ad_twitter is
                    // "admob", the same condition under which initViews shows this ad.
                    AdManager10.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                        }

                        public void onAdClosed() {

                            // Replays the download press after the ad closes, with the same
                            // empty/valid URL checks the button itself uses.
                            if (admob == 1) {
                                String url = binding.etText.getText().toString();
                                if (url.equals("")) {
                                    Utils.setToast(activity, "Enter Url");
                                } else {
                                    if (Patterns.WEB_URL.matcher(url).matches()) {
                                        GetTwitterData();
                                    } else {
                                        Utils.setToast(activity, "Enter Valid Url");
                                    }
                                }
                                // Each close requests the next interstitial, so a later press can
                                // show an ad again.
                                AdManager10.requestNewInterstitial();
                            }
                            if (admob == 2) {
                                Utils.OpenApp(activity, "com.twitter.android");
                                AdManager10.requestNewInterstitial();
                            }
                        }
                    });
                }
            }
        }

        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a custom-tabs view intent by hand: a SESSION extra with a null binder, a
                // toolbar color and the instant-apps flag. The wrapper's intent then gets a fixed
                // package and the URL from the first config entry.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(SAXVideo_TwitterActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabsIntentWrapper builder = new CustomTabsIntentWrapper(intent, null);
                builder.intent.setPackage("com.android.chrome");
                builder.intent.setData(Uri.parse(SAXVideo_MyApp.freewifi_data.get(0).gamezop_url));
                ContextCompat.startActivity(SAXVideo_TwitterActivity.this, builder.intent, builder.startAnimationBundle);
            }
        });

        // The download folder is created here, and GetTwitterData creates it again before every
        // request.
        Utils.createFileFolder();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        // The clipboard is fetched before PasteText because PasteText reads clipBoard. Running
        // this on every resume picks up a link copied in the Twitter app once the user comes back.
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        PasteText();

    }

    private void initViews() {
        // onResume assigns clipBoard as well; both give the system clipboard service.
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        binding.imBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        binding.imInfo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                binding.layoutHowTo.LLHowToLayout.setVisibility(View.VISIBLE);
            }
        });

        // Fills the shared how-to layout with this screen's images. Only steps 1 and 3 get text
        // here, so steps 2 and 4 keep their layout text.
        binding.layoutHowTo.imHowto1.setImageResource(R.drawable.tw1);
        binding.layoutHowTo.imHowto2.setImageResource(R.drawable.tw2);
        binding.layoutHowTo.imHowto3.setImageResource(R.drawable.tw3);
        binding.layoutHowTo.imHowto4.setImageResource(R.drawable.tw4);


        binding.layoutHowTo.tvHowTo1.setText("1. Open Twitter");
        binding.layoutHowTo.tvHowTo3.setText("3. Copy the tweet link and paste it here");


        // The flag is written before the guide is shown, so it opens by itself only on the first
        // visit. imInfo reopens it later on demand.
        if (!SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISSHOWHOWTOTWITTER)) {
            SharePrefs.getInstance(activity).putBoolean(SharePrefs.ISSHOWHOWTOTWITTER, true);
            binding.layoutHowTo.LLHowToLayout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutHowTo.LLHowToLayout.setVisibility(View.GONE);
        }

        binding.LLOpenTwitter.setOnClickListener(view -> {
            // Must be set before any ad is shown, so that onAdClosed knows to open the Twitter
            // app.
            admob = 2;

            if (SAXVideo_MyApp.freewifi_data != null) {
                if (SAXVideo_MyApp.freewifi_data.size() > 0) {
                    if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("admob")) {

                        // With a loaded ad, opening the app waits for onAdClosed. Without one, the
                        // app opens at once and no ad is shown.
                        if (AdManager10.mInterstitialAd.isLoaded()) {
                            AdManager10.mInterstitialAd.show();
                        } else {
                            Utils.OpenApp(activity, "com.twitter.android");
                        }


                    } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("startapp")) {
                        Utils.OpenApp(activity, "com.twitter.android");
                        // Inside the lambda, this is the activity. The StartApp ad is shown after
                        // the request to open the app.
                        StartAppAd.showAd(this);
                    } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("off")) {
                        Utils.OpenApp(activity, "com.twitter.android");
                    } else {
                        Utils.OpenApp(activity, "com.twitter.android");
                    }
                } else {
                    Utils.OpenApp(activity, "com.twitter.android");
                }
            } else {
                Utils.OpenApp(activity, "com.twitter.android");
            }


        });

        binding.loginBtn1.setOnClickListener(view -> {
            // Marks a download press, so onAdClosed replays the download path.
            admob = 1;

            if (SAXVideo_MyApp.freewifi_data != null) {
                if (SAXVideo_MyApp.freewifi_data.size() > 0) {
                    if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("admob")) {

                        // If the ad is shown, validation and download run only later, in
                        // onAdClosed.
                        if (AdManager10.mInterstitialAd.isLoaded()) {
                            AdManager10.mInterstitialAd.show();
                        } else {
                            // Every branch applies the same check. An empty field toasts "Enter
                            // Url", text failing Patterns.WEB_URL toasts "Enter Valid Url", and
                            // only a matching URL reaches GetTwitterData.
                            String url = binding.etText.getText().toString();
                            if (url.equals("")) {
                                Utils.setToast(activity, "Enter Url");
                            } else {
                                if (Patterns.WEB_URL.matcher(url).matches()) {
                                    GetTwitterData();
                                } else {
                                    Utils.setToast(activity, "Enter Valid Url");
                                }
                            }
                        }
                    } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("startapp")) {
                        String url = binding.etText.getText().toString();
                        if (url.equals("")) {
                            Utils.setToast(activity, "Enter Url");
                        } else {
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                GetTwitterData();
                            } else {
                                Utils.setToast(activity, "Enter Valid Url");
                            }
                        }
                        // The StartApp ad is shown after the check, whether or not a download
                        // started.
                        StartAppAd.showAd(this);
                    } else if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_twitter.equals("off")) {
                        String url = binding.etText.getText().toString();
                        if (url.equals("")) {
                            Utils.setToast(activity, "Enter Url");
                        } else {
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                GetTwitterData();
                            } else {
                                Utils.setToast(activity, "Enter Valid Url");
                            }
                        }
                    } else {
                        String url = binding.etText.getText().toString();
                        if (url.equals("")) {
                            Utils.setToast(activity, "Enter Url");
                        } else {
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                GetTwitterData();
                            } else {
                                Utils.setToast(activity, "Enter Valid Url");
                            }
                        }
                    }
                } else {
                    String url = binding.etText.getText().toString();
                    if (url.equals("")) {
                        Utils.setToast(activity, "Enter Url");
                    } else {
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            GetTwitterData();
                        } else {
                            Utils.setToast(activity, "Enter Valid Url");
                        }
                    }
                }
            } else {
                String url = binding.etText.getText().toString();
                if (url.equals("")) {
                    Utils.setToast(activity, "Enter Url");
                } else {
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        GetTwitterData();
                    } else {
                        Utils.setToast(activity, "Enter Valid Url");
                    }
                }
            }

        });

        binding.tvPaste.setOnClickListener(view -> PasteText());
    }

    /**
     * Re-reads the field instead of taking a parameter, so callers must have already validated it.
     */
    private void GetTwitterData() {
        try {
            Utils.createFileFolder();
            URL aURL = new URL(binding.etText.getText().toString());
            String getHost = aURL.getHost();
            // The host test is a substring match, so a host such as mobile.twitter.com also
            // passes. A malformed URL throws and lands in the catch, which only prints the trace.
            if (getHost.contains("twitter.com")) {
                final Long tweetID = getTweetId(binding.etText.getText().toString());
                // A null id (path too short or not numeric) ends here silently, with no toast.
                if (tweetID != null) {
                    callGetTwitterData(String.valueOf(tweetID));
                }
            } else {
                Utils.setToast(activity, "Enter Valid Url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Long getTweetId(final String url) {
        try {
            // The path must have the id as its sixth "/" piece. For example, "https:", "",
            // "twitter.com", "name", "status", "123?s=20" gives "123?s=20", and cutting at "?"
            // leaves "123". Fewer pieces or a non-numeric id throws and returns null.
            String getNum = url.split("\\/")[5].split("\\?")[0];
            return Long.parseLong(getNum);
        } catch (Exception e) {
            Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
            return null;
        }
    }

    private void PasteText() {
        try {
            // The field keeps what it holds unless a Twitter link replaces it, so a link typed
            // before the screen paused, as under an interstitial, is still there on resume.
            String copyLink = getIntent().getStringExtra("CopyIntent");
            // getStringExtra returns null when the activity was started without "CopyIntent". The
            // equals call then throws, and the outer catch swallows it, so the clipboard is never
            // read in that case.
            if (copyLink.equals("")) {

                // An empty clipboard leaves the field untouched.
                if (clipBoard.hasPrimaryClip()) {
                    // If it does contain data, decide if you can handle the data
                    if (!(clipBoard.getPrimaryClipDescription().hasMimeType
                            (ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                        // Both branches take the text of the clip's first item. A clip item
                        // without text makes getText return null, and toString then throws into
                        // the outer catch.
                        String pasteData = clipBoard.getPrimaryClip().getItemAt(0).getText().toString();
                        // Only clipboard text containing "twitter.com" replaces the field, so
                        // unrelated copies never overwrite a typed link.
                        if (pasteData.contains("twitter.com")) {
                            binding.etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());

                        }

                    } else {
                        ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                        String pasteData = item.getText().toString();
                        if (pasteData.contains("twitter.com")) {
                            binding.etText.setText(item.getText().toString());

                        }
                    }
                }
            } else {
                // A non-empty extra is used instead of the clipboard, but only if it contains
                // "twitter.com".
                if (copyLink.contains("twitter.com")) {
                    binding.etText.setText(copyLink);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callGetTwitterData(String apiparametter) {
        try {
            // Connectivity is checked first, so no progress dialog appears when offline; the user
            // gets only the toast.
            if (new Utils(activity).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    // The dialog shown here is hidden in onNext, onError and onComplete. If
                    // commonClassForAPI is null, neither the dialog nor any message appears.
                    Utils.showProgressDialog(activity);
                    // apiparametter is the tweet id in decimal, as produced by GetTwitterData.
                    commonClassForAPI.callTwitterApi(observer, Ziontech_Const.MEDIA_API_URL, apiparametter);
                }
            } else {
                Utils.setToast(activity, "No Internet Connection");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single observer instance is passed to callTwitterApi on every request. It uses the
     * activity field for its dialog, toasts and download context.
     */
    private DisposableObserver<TwitterResponse> observer = new DisposableObserver<TwitterResponse>() {
        @Override
        public void onNext(TwitterResponse twitterResponse) {
            Utils.hideProgressDialog(activity);
            try {
                VideoUrl = twitterResponse.getVideos().get(0).getUrl();
                // The first item's type picks the case. For "image", the first item's URL is
                // downloaded with an image filename. Otherwise the last item's URL is used, so
                // with three video entries the third is downloaded. An empty list throws and falls
                // through to the toast.
                if (twitterResponse.getVideos().get(0).getType().equals("image")) {
                    Utils.startDownload(VideoUrl, Utils.RootDirectoryTwitter, activity, getFilenameFromURL(VideoUrl, "image"));
                    // The field is cleared once the download starts. A later onResume may fill it
                    // again from the intent extra or clipboard.
                    binding.etText.setText("");
                } else {
                    VideoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();
                    Utils.startDownload(VideoUrl, Utils.RootDirectoryTwitter, activity, getFilenameFromURL(VideoUrl, "mp4"));
                    binding.etText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, "No Media on Tweet or Invalid Link");
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request hides the dialog and shows the same message as a result with no
            // usable media.
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
            Utils.setToast(activity, "No Media on Tweet or Invalid Link");
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }
    };


    /**
     * Returns the last path segment of the URL, so a path "/a/b/clip.mp4" gives "clip.mp4" and any
     * query string is dropped. The type only chooses the fallback extension.
     */
    public String getFilenameFromURL(String url, String type) {
        if (type.equals("image")) {
            try {
                return new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // For a malformed URL, the name falls back to the current epoch milliseconds plus
                // ".jpg", or ".mp4" in the other branch.
                return System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                return new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".mp4";
            }
        }


    }

    private void showInterstitial() {
    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onReceiveAd(Ad ad) {
            // Only the first ad of the batch is used, matching the single ad requested in
            // onCreate.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            if (nativeAd != null) {
                // Both views exist only when the "startapp" banner branch ran. They are enabled
                // and then filled with the ad's bitmap and title.
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    // set the imgFreeApp to the app's icon
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    // set the txtFreeApp to the app's name
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }

        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                // On failure only the text changes; the image keeps whatever it showed before.
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };

    public void freeAppClick(View v) {
    }

}

/*
 * Runs an exit screen driven by the first entry of SAXVideo_MyApp.freewifi_data. In onCreate that
 * entry decides whether the game button shows and which network fills the top ad area: an AdMob
 * native template, or a StartApp native ad whose listener writes into views looked up just before
 * loading. After that, a four-column grid lists promoted apps from
 * SAXVideo_StartActivity.arrAdDataMain, and tapping one opens its store page. Pressing back opens
 * a bottom sheet that must be answered: yes closes the task's activities, and no returns to
 * SAXVideo_TapToStartActivity.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaltavan.allsocialvideo.downloader.CustomTabsIntentWrapper;
import com.jaltavan.allsocialvideo.downloader.R;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class SAXVideo_AdViewExitActivity extends Activity implements View.OnClickListener {

    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Both StartApp objects are built with the activity at construction time, before onCreate
     * runs; startAppNativeAd later holds the batch that nativeAdListener reads.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until a load returns at least one ad, and the listener fills the views only once
     * it is set.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * These two are looked up only in the StartApp branch of onCreate, so in every other case they
     * stay null and the listener's null checks skip the view updates.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    private Context mContext;
    private int pos;
    private CardView top_ad;
    RecyclerView ad_recycle_view;
    private TemplateView   admobnativetemplate;
    LinearLayout gamesope;

    private RelativeLayout image_yes,image_no;


    /**
     * Initializes Mobile Ads with the configured app id, then asks the configured native unit for
     * one ad. When it arrives, the template is made visible and given the ad. This needs a
     * non-empty freewifi_data and admobnativetemplate already assigned, which onCreate does before
     * calling it.
     */
    public void loadbanner() {

        MobileAds.initialize(SAXVideo_AdViewExitActivity.this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_app_id);

        AdLoader adLoader = new AdLoader.Builder(SAXVideo_AdViewExitActivity.this, SAXVideo_MyApp.freewifi_data.get(0).check_ad_native_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                        admobnativetemplate.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        // This looks up the same view id as admobnativetemplate, so the style and
                        // the ad go to the view that was just made visible.
                        TemplateView template = findViewById(R.id.admobnativetemplate);

                        template.setStyles(styles);
                        template.setNativeAd(ad);

                    }
                })
                .build();
        // No failure callback is registered, so when no ad loads the template keeps the visibility
        // set in the layout.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_layout_exit);
        // The activity is its own context here; gotoAppStore and the adapters use it to start
        // activities and inflate views.
        mContext = this;

        admobnativetemplate = findViewById(R.id.admobnativetemplate);


        gamesope = findViewById(R.id.gamesope);
        top_ad = findViewById(R.id.top_ad);
        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the game URL in a Chrome custom tab
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // The Custom Tabs session extra has to be present for the browser to treat the
                // intent as a custom tab, and a null binder means no bound session.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);

                customTabsIntent.putExtras(extras);


                // The toolbar of the tab takes the app's primary colour.
                customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(SAXVideo_AdViewExitActivity.this, R.color.colorPrimary));

                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                CustomTabsIntentWrapper customTabsIntentWrapper  = new CustomTabsIntentWrapper(customTabsIntent, null);

                // Pinning the package sends the intent straight to Chrome instead of offering a
                // chooser.
                customTabsIntentWrapper.intent.setPackage("com.android.chrome");
                // The page opened is the gamezop_url from the config entry, which is read at the
                // time of the click.
                customTabsIntentWrapper.intent.setData(Uri.parse(SAXVideo_MyApp.freewifi_data.get(0).gamezop_url));
                ContextCompat.startActivity(SAXVideo_AdViewExitActivity.this, customTabsIntentWrapper.intent, customTabsIntentWrapper.startAnimationBundle);




            }
        });
        // Every config read below sits inside this guard. If the list is null or empty, both ad
        // areas and the game button keep their layout defaults, and only the promoted-app grid is
        // set up.
        if (SAXVideo_MyApp.freewifi_data != null && SAXVideo_MyApp.freewifi_data.size() > 0){
        // The button values are compared without regard to case, and any value other than on or
        // off leaves the layout's visibility as it is. For example "ON" shows the button and
        // "maybe" changes nothing.
        if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("on"))
        {
            gamesope.setVisibility(View.VISIBLE);
        }
        else if (SAXVideo_MyApp.freewifi_data.get(0).check_gamezop_btn.equalsIgnoreCase("off"))
        {
            gamesope.setVisibility(View.GONE);
        }

           // The banner value, unlike the button values, must match exactly: "admob" loads the
           // AdMob template, while "AdMob" matches neither branch, so no top ad loads.
           if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("admob")){
            loadbanner();
            }
            if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner.equals("startapp")){

                // The top card is made visible only for StartApp; the AdMob path shows its own
                // template view instead.
                top_ad.setVisibility(View.VISIBLE);
                imgFreeApp = findViewById(R.id.imgFreeApp);
                txtFreeApp = findViewById(R.id.txtFreeApp);

                // findViewById returns null if the layout lacks the id, so the placeholder text is
                // guarded, just as the listener's updates are.
                if (txtFreeApp != null) {
                    txtFreeApp.setText("Loading Native Ad...");
                }
                // Requests a single native ad and has the SDK download its bitmap, so
                // getImageBitmap in the listener can return an image. The size code 2 is passed
                // through unchanged.
                startAppNativeAd.loadAd(
                        new NativeAdPreferences()
                                .setAdsNumber(1)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2),
                        nativeAdListener);
            }
        }

        // showStartApps checks the list the grid reads, the start screen's copy of the promoted
        // apps, which outlives a failed refetch that empties arrAdDataStart.
        showStartApps();



    }


    private void showStartApps() {
        // A null or empty list skips the grid entirely, and ad_recycle_view then stays unassigned.
        boolean hasPromotedApps = (SAXVideo_StartActivity.arrAdDataMain != null) && (SAXVideo_StartActivity.arrAdDataMain.size() > 0);

        if (hasPromotedApps) {
            ad_recycle_view = this.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // setAdapter below lifts this freeze again, so the grid still lays out and scrolls.
            ad_recycle_view.setLayoutFrozen(true);

            // Four columns fill row by row, so 10 apps give rows of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(gridLayoutManager);

            // The bound adapter is AdViewAdapter_Start, which reads arrAdDataMain just as the
            // click handler does, so a clicked position maps to the same app that is shown.
            AdViewAdapter_Start adViewAdapter_start = new AdViewAdapter_Start(mContext);
            ad_recycle_view.setAdapter(adViewAdapter_start);

            SAXVideo_ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new SAXVideo_ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {


                    // The app name is passed along, but gotoAppStore builds its links from the
                    // package name alone.
                    gotoAppStore(SAXVideo_StartActivity.arrAdDataMain.get(position).getApp_name(), SAXVideo_StartActivity.arrAdDataMain.get(position).getPackage_name());
                }
            });
        }
    }


    /**
     * onReceiveAd keeps the first ad of the returned batch. An empty batch leaves nativeAd
     * unchanged, which is null on the first load, so the views keep the loading text.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }

            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null) {
                // Enabling both views makes them active for interaction once real ad content is in
                // place.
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

    public void freeAppClick(View v) {
    }
    private void gotoAppStore(String appName, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Binds only app icons, taken from SAXVideo_MyApp.arrAdDataStart using the exit list-item
     * layout; its count comes from that same list.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<SAXVideo_AdViewHolderView> {
        Context context;

        AdViewAdapter(Context ct) {
            context = ct;
        }

        @Override
        public SAXVideo_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new SAXVideo_AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(final SAXVideo_AdViewHolderView holder, final int position) {
            try {
                // Any exception thrown while loading an icon is swallowed, so a bad entry leaves a
                // blank icon instead of stopping the bind.
                Picasso.with(SAXVideo_AdViewExitActivity.this).load(SAXVideo_MyApp.arrAdDataStart.get(position).getApp_icon()).into(holder.appicon);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return SAXVideo_MyApp.arrAdDataStart.size();
        }
    }
    /**
     * Binds an icon and a name for each entry in SAXVideo_StartActivity.arrAdDataMain using the
     * horizontal item layout; this is the adapter the grid uses.
     */
    public class AdViewAdapter_Start extends RecyclerView.Adapter<SAXVideo_AdViewHolderView> {
        Context context;

        public AdViewAdapter_Start(Context ct) {
            context = ct;
        }

        @Override
        public SAXVideo_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_horizontal, parent, false);
            return new SAXVideo_AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(final SAXVideo_AdViewHolderView holder, final int position) {
            try {
                Picasso.with(SAXVideo_AdViewExitActivity.this).load(SAXVideo_StartActivity.arrAdDataMain.get(position).getApp_icon()).into(holder.appicon);
                holder.appname.setText(SAXVideo_StartActivity.arrAdDataMain.get(position).getApp_name());
                // The single-argument setTextSize works in scaled pixels, so names render at 11sp
                // and follow the user's font scale.
                holder.appname.setTextSize(11);
                // A TextView runs marquee scrolling only while it is selected, so this lets long
                // names scroll if the item layout sets marquee ellipsizing.
                holder.appname.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list onBindViewHolder indexes, which keeps positions
            // inside its bounds.
            return SAXVideo_StartActivity.arrAdDataMain.size();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onBackPressed() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(
                SAXVideo_AdViewExitActivity.this, R.style.SheetDialog);
        View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();


        image_yes = sheetView.findViewById(R.id.exit_yes);
        image_no = sheetView.findViewById(R.id.exit_no);
        image_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();

            }
        });
        image_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The sheet is dismissed before the start screen opens. This activity is not
                // finished, so it stays underneath in the back stack.
                mBottomSheetDialog.dismiss();

                Intent intent = new Intent(SAXVideo_AdViewExitActivity.this, SAXVideo_TapToStartActivity.class);
                startActivity(intent);

            }
        });
    }

}

/*
 * Covers the tap-to-start screen. Start opens the main screen and back opens the exit screen, each
 * through an interstitial. The trending list and the share, rate, more and games controls are each
 * checked by the intent they start, read in click order from the started-intent queue. The third
 * test empties the static promoted-apps list and sets the banner setting to startapp before
 * pressing start, so the new screen sees both changes.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_AdViewExitActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_StartActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapToStartTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void startOpensMainAndBackOpensExitThroughTheInterstitial() throws Exception {
        Activity tapToStart = flow.tapToStart();

        tapToStart.findViewById(R.id.start).performClick();
        assertTrue(AppFlow.next(tapToStart) instanceof SAXVideo_MainActivity);

        // Back is pressed on the same screen after start, and next returns the exit screen because
        // the main-screen intent was already consumed.
        tapToStart.onBackPressed();
        assertTrue(AppFlow.next(tapToStart) instanceof SAXVideo_AdViewExitActivity);
    }

    @Test
    public void trendingShareRateMoreAndGamesOpenTheirLinks() throws Exception {
        Activity tapToStart = flow.tapToStart();

        RecyclerView trending = tapToStart.findViewById(R.id.ad_recycle_view_trending);
        assertEquals(2, trending.getAdapter().getItemCount());
        // Position 1 is the second trending app, whose package is the music player.
        View secondApp = trending.getLayoutManager().findViewByPosition(1);
        assertEquals("Music Player", ((TextView) secondApp.findViewById(R.id.appname)).getText().toString());
        secondApp.performClick();
        assertEquals("market://details?id=com.example.musicplayer", shadowOf(tapToStart).getNextStartedActivity().getDataString());

        tapToStart.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(tapToStart).getNextStartedActivity();
        // Share starts a chooser, and the real send intent sits inside it as EXTRA_INTENT. Only
        // its text is checked, for the app's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.jaltavan.allsocialvideo.downloader"));

        tapToStart.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.jaltavan.allsocialvideo.downloader", shadowOf(tapToStart).getNextStartedActivity().getDataString());

        tapToStart.findViewById(R.id.more).performClick();
        // More starts its intent through the application rather than the activity, so the intent
        // is read from the app's shadow.
        assertEquals("https://apps.example/more", shadowOf(flow.app).getNextStartedActivity().getDataString());

        View games = tapToStart.findViewById(R.id.gamesope);
        assertEquals(View.VISIBLE, games.getVisibility());
        games.performClick();
        // Games opens a tab aimed at one browser package, with the games URL taken from the
        // settings.
        Intent tab = shadowOf(tapToStart).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://games.example/play", tab.getDataString());
    }

    @Test
    public void moreWithoutPromotedAppsToastsAndStartappBannerReportsItsFailure() throws Exception {
        Activity start = flow.startScreen();
        // Emptying the list makes More show a toast instead of opening a link. The shared settings
        // row is changed in place.
        SAXVideo_StartActivity.arrAdDataMain.clear();
        SAXVideo_MyApp.freewifi_data.get(0).check_ad_banner = "startapp";
        start.findViewById(R.id.start).performClick();
        Activity tapToStart = AppFlow.next(start);

        // With the startapp banner, the top ad area stays visible and shows the load error text.
        assertEquals(View.VISIBLE, tapToStart.findViewById(R.id.top_ad).getVisibility());
        assertEquals("Error while loading Native Ad", ((TextView) tapToStart.findViewById(R.id.txtFreeApp)).getText().toString());

        tapToStart.findViewById(R.id.more).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }
}

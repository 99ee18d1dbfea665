/*
 * Covers the splash screen. It asks for storage permissions, fetches settings rows into
 * SAXVideo_MyApp.freewifi_data, counts down, and then shows the start button that opens the start
 * screen through an interstitial. Besides the normal path, the tests check that refusing
 * permission finishes the splash without fetching. They also check that a failed fetch, or a reply
 * with an empty data array, still lets start work. The settings live in static fields, so
 * assignments to ADS_SERVER_URL and the contents of freewifi_data carry over between steps within
 * a test.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_Splash_Screen;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_StartActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.Ziontech_Const;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void loadsSettingsThenStartOpensStartScreenThroughTheInterstitial() throws Exception {
        Activity splash = flow.launch();
        assertTrue(splash instanceof SAXVideo_Splash_Screen);
        assertEquals(View.GONE, splash.findViewById(R.id.start).getVisibility());

        // The fetch is asynchronous, so the test waits for a row first. It then advances the clock
        // six seconds so the countdown ends and the start button replaces the counter.
        AppFlow.waitUntil(() -> !SAXVideo_MyApp.freewifi_data.isEmpty());
        AppFlow.idleFor(Duration.ofSeconds(6));
        // The served settings hold one row, and its fields are read straight from the server's
        // JSON.
        assertEquals(1, SAXVideo_MyApp.freewifi_data.size());
        assertEquals("admob", SAXVideo_MyApp.freewifi_data.get(0).check_ad_splash);
        assertEquals("https://games.example/play", SAXVideo_MyApp.freewifi_data.get(0).gamezop_url);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btn_count).getVisibility());

        splash.findViewById(R.id.start).performClick();
        assertTrue(AppFlow.next(splash) instanceof SAXVideo_StartActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsCloseTheSplash() throws Exception {
        shadowOf(flow.app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = flow.launch();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Request code 1 with a denied first result finishes the splash before any fetch, so
        // freewifi_data stays empty.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertTrue(SAXVideo_MyApp.freewifi_data.isEmpty());
    }

    @Test
    public void aSplashWhoseOwnFetchFailedStillOpensTheStartScreen() throws Exception {
        // The first splash fills the settings. Pointing the URL at /gone then makes the second
        // splash's own fetch fail while the earlier data remains.
        flow.splash();
        Ziontech_Const.ADS_SERVER_URL = flow.servers.baseUrl() + "/gone";
        Activity again = flow.launch();
        AppFlow.idleFor(Duration.ofSeconds(6));

        again.findViewById(R.id.start).performClick();
        assertTrue(again.isFinishing());
        assertTrue(AppFlow.next(again) instanceof SAXVideo_StartActivity);
    }

    @Test
    public void settingsWithNoRowsLeaveTheSplashWorking() throws Exception {
        // A local server answers with success and no rows. Waiting on the "Response " log tag,
        // trailing space included, shows the reply was handled before the clock moves.
        HttpServer server = AppFlow.answering("{\"success\":1,\"data\":[]}");
        Ziontech_Const.ADS_SERVER_URL = AppFlow.url(server);
        Activity splash = flow.launch();
        AppFlow.waitUntil(() -> !ShadowLog.getLogsForTag("Response ").isEmpty());
        AppFlow.idleFor(Duration.ofSeconds(6));

        splash.findViewById(R.id.start).performClick();
        assertTrue(AppFlow.next(splash) instanceof SAXVideo_StartActivity);
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
    }
}

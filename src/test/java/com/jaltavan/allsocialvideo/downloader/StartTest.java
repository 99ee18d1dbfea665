/*
 * Checks the start screen, which fills two static lists, arrAdDataMain and arrTrendingApps, from
 * the promoted apps served to it. It also checks the app-level start fetch, which reports through
 * a StartAdListener. The first test reads the static lists directly, then follows the start button
 * to tap-to-start. The second test uses a scripted server to show that retries inside one fetch
 * still end in exactly one callback, and that a refused reply ends in one error callback.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_StartActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_TapToStartActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.Ziontech_Const;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void fillsBothListsWithThePromotedAppsAndOpensTapToStart() throws Exception {
        Activity start = flow.startScreen();

        // Both lists hold the same two apps. Icon URLs are built on the test server's address, so
        // they are compared against baseUrl.
        assertEquals(2, SAXVideo_StartActivity.arrAdDataMain.size());
        assertEquals("Photo Editor", SAXVideo_StartActivity.arrAdDataMain.get(0).getApp_name());
        assertEquals("https://apps.example/more", SAXVideo_StartActivity.arrAdDataMain.get(0).getMore_app());
        assertEquals(2, SAXVideo_StartActivity.arrTrendingApps.size());
        assertEquals("com.example.musicplayer", SAXVideo_StartActivity.arrTrendingApps.get(1).getPackage_name());
        assertEquals(flow.servers.baseUrl() + "/icons/musicplayer.png", SAXVideo_StartActivity.arrTrendingApps.get(1).getApp_icon());

        start.findViewById(R.id.start).performClick();
        assertTrue(AppFlow.next(start) instanceof SAXVideo_TapToStartActivity);
    }

    @Test
    public void eachFetchEndsInOneAnswerEvenAfterARetryOrARefusal() throws Exception {
        // The network drops the first six tries: the HTTP client's own five retries give up, and
        // the request is retried once more as a whole. The next fetch is refused.
        HttpServer server = AppFlow.answering(null, null, null, null, null, null, "{\"success\":1,\"data\":[]}", "{\"success\":0}");
        Ziontech_Const.ADS_SERVER_URL = AppFlow.url(server);
        // One-element arrays let the anonymous listener change counts that the lambdas passed to
        // waitUntil can still read.
        int[] loaded = {0};
        int[] errors = {0};
        SAXVideo_MyApp.StartAdListener listener = new SAXVideo_MyApp.StartAdListener() {
            @Override
            public void onStartAdLoaded() {
                loaded[0]++;
            }

            @Override
            public void onStartAdError() {
                errors[0]++;
            }
        };
        SAXVideo_MyApp app = (SAXVideo_MyApp) flow.app;

        // Setting the listener triggers a fetch. The reply with an empty data array still counts
        // as loaded, with no error reported first.
        app.setStartAdListener(listener);
        AppFlow.waitUntil(() -> loaded[0] == 1);
        assertEquals(0, errors[0]);

        // Setting the same listener again triggers a second fetch. That fetch gets the success 0
        // reply and must report one error and no further load.
        app.setStartAdListener(listener);
        AppFlow.waitUntil(() -> errors[0] == 1);
        assertEquals(1, loaded[0]);
        server.stop(0);
    }
}

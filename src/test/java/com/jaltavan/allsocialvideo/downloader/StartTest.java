package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_StartActivity;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_TapToStartActivity;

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

        assertEquals(2, SAXVideo_StartActivity.arrAdDataMain.size());
        assertEquals("Photo Editor", SAXVideo_StartActivity.arrAdDataMain.get(0).getApp_name());
        assertEquals("https://apps.example/more", SAXVideo_StartActivity.arrAdDataMain.get(0).getMore_app());
        assertEquals(2, SAXVideo_StartActivity.arrTrendingApps.size());
        assertEquals("com.example.musicplayer", SAXVideo_StartActivity.arrTrendingApps.get(1).getPackage_name());
        assertEquals(flow.servers.baseUrl() + "/icons/musicplayer.png", SAXVideo_StartActivity.arrTrendingApps.get(1).getApp_icon());

        start.findViewById(R.id.start).performClick();
        assertTrue(AppFlow.next(start) instanceof SAXVideo_TapToStartActivity);
    }
}

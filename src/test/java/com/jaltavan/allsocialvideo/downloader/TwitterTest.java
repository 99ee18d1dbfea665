/*
 * Follows the Twitter screen from link to download request. A link copied before pressing the
 * Twitter button is prefilled. The download button resolves the tweet and queues its last video
 * variant, the 720 file, into the Twitter folder, and a repeat download queues a second request.
 * Other tests check that a typed link survives a pause and resume, and that empty, malformed,
 * foreign and offline input each give their own message. The last test checks that the how-to
 * panel shows only on the first visit unless info is tapped.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_TwitterActivity;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void copiedTweetLinkResolvesAndItsLastVideoVariantIsDownloaded() throws Exception {
        Activity main = flow.mainScreen();
        // The field keeps the link with its ?s=20 query, while the downloaded file is still named
        // after the status id.
        String link = "https://twitter.com/someone/status/1500000000000000001?s=20";
        main.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("text", link));
        main.findViewById(R.id.rvTwitter).performClick();
        Activity twitter = AppFlow.next(main);
        assertEquals(link, ((EditText) twitter.findViewById(R.id.etText)).getText().toString());

        twitter.findViewById(R.id.loginBtn1).performClick();
        ShadowDownloadManager downloads = shadowOf(twitter.getSystemService(DownloadManager.class));
        AppFlow.waitUntil(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        // Of the served variants the last one, 720, is queued, not the first.
        assertEquals(flow.servers.baseUrl() + "/media/1500000000000000001-720.mp4", shadowOf(request).getUri().toString());
        assertEquals(new File(Utils.RootDirectoryTwitter, "1500000000000000001-720.mp4").getPath(), shadowOf(request).getDestination().getPath());

        // Downloading the same link again queues a new request instead of being ignored, so the
        // count reaches 2.
        AppFlow.download(twitter, link);
        AppFlow.waitUntil(() -> downloads.getRequestCount() == 2);
    }

    @Test
    public void aTypedLinkOutlastsTheScreenPausingAsUnderAnInterstitial() throws Exception {
        Activity main = flow.share("nothing to route");
        main.findViewById(R.id.rvTwitter).performClick();
        // The activity is built from the intent the button started so its lifecycle can be driven.
        // Pause followed by resume acts like an interstitial covering the screen.
        ActivityController<SAXVideo_TwitterActivity> twitter = Robolectric.buildActivity(SAXVideo_TwitterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) twitter.get().findViewById(R.id.etText)).setText("https://twitter.com/someone/status/1500000000000000001");
        twitter.pause().resume();

        twitter.get().findViewById(R.id.loginBtn1).performClick();
        ShadowDownloadManager downloads = shadowOf(twitter.get().getSystemService(DownloadManager.class));
        // The download finds the typed link, which shows that resume keeps the typed text in the
        // field.
        AppFlow.waitUntil(() -> downloads.getRequestCount() == 1);
    }

    @Test
    public void refusesEmptyInvalidAndForeignLinksAndReportsTweetsWithoutMedia() throws Exception {
        Activity twitter = AppFlow.next(flow.share("https://twitter.com/someone/status/1500000000000000002"));

        assertEquals("Enter Url", AppFlow.download(twitter, ""));
        assertEquals("Enter Valid Url", AppFlow.download(twitter, "not a link"));
        assertEquals("Enter Valid Url", AppFlow.download(twitter, "https://www.instagram.com/p/CxStandIn1/"));
        // The active network is saved and cleared to get the offline message, then restored so the
        // last attempt reaches the server.
        ConnectivityManager connectivity = twitter.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("No Internet Connection", AppFlow.download(twitter, "https://twitter.com/someone/status/1500000000000000002"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        AppFlow.download(twitter, "https://twitter.com/someone/status/1500000000000000002");
        // Tweet 1500000000000000002 has no media. That result arrives as a toast after the fetch,
        // so it is awaited.
        AppFlow.waitUntil(() -> "No Media on Tweet or Invalid Link".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void howToShowsOnTheFirstVisitOnlyAndOnInfoAndOpenTwitterAndBackWork() throws Exception {
        String link = "https://twitter.com/someone/status/1500000000000000001";
        Activity first = AppFlow.next(flow.share(link));
        // The panel is visible on the first screen and hidden on the second, so the first visit is
        // remembered across screens.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layoutHowTo).getVisibility());

        Activity second = AppFlow.next(flow.share(link));
        assertEquals(View.GONE, second.findViewById(R.id.layoutHowTo).getVisibility());
        second.findViewById(R.id.imInfo).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.layoutHowTo).getVisibility());

        second.findViewById(R.id.LLOpenTwitter).performClick();
        // Open Twitter starts a market URI for the Twitter app package, and back finishes the
        // screen.
        assertEquals("market://details?id=com.twitter.android", shadowOf(second).getNextStartedActivity().getDataString());
        second.findViewById(R.id.imBack).performClick();
        assertTrue(second.isFinishing());
    }
}

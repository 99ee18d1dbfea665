/*
 * Drives the Instagram and TikTok screens from a shared link to either the system download queue
 * or an error message. The first test checks that the link is prefilled in the text field. It then
 * checks that the download button queues exactly one DownloadManager request, from the test
 * server's media path into the Instagram folder, for a file named after the post code. The second
 * test feeds the TikTok screen wrong input and expects a distinct message for each case.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.widget.EditText;

import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_InstagramActivity;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void sharedInstagramLinkResolvesAndItsMediaAreDownloaded() throws Exception {
        String link = "https://www.instagram.com/p/CxStandIn1/";
        // AppFlow.next returns the activity the shared link started. The field must already hold
        // the link, because nothing is typed before the click.
        Activity instagram = AppFlow.next(flow.share(link));
        assertTrue(instagram instanceof SAXVideo_InstagramActivity);
        assertEquals(link, ((EditText) instagram.findViewById(R.id.etText)).getText().toString());

        instagram.findViewById(R.id.loginBtn1).performClick();
        ShadowDownloadManager downloads = shadowOf(instagram.getSystemService(DownloadManager.class));
        // The request is queued only after an asynchronous lookup, so the count is polled rather
        // than checked right after the click.
        AppFlow.waitUntil(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(flow.servers.baseUrl() + "/media/CxStandIn1.png", shadowOf(request).getUri().toString());
        assertEquals(new File(Utils.RootDirectoryInsta, "CxStandIn1.png").getPath(), shadowOf(request).getDestination().getPath());
    }

    @Test
    public void refusesEmptyInvalidAndForeignLinksAndReportsUnknownPosts() throws Exception {
        Activity tiktok = AppFlow.next(flow.share("https://www.tiktok.com/@someone/video/404"));

        // The cases run in order: empty, not a URL, other host. An Instagram link counts as
        // invalid on the TikTok screen, so the check goes by host and not just by URL form.
        assertEquals("Enter Url", AppFlow.download(tiktok, ""));
        assertEquals("Enter Valid Url", AppFlow.download(tiktok, "not a link"));
        assertEquals("Enter Valid Url", AppFlow.download(tiktok, "https://www.instagram.com/p/CxStandIn1/"));
        // This is a well-formed TikTok link for an unknown post. Its message arrives as a toast
        // after the fetch, so it is awaited instead of read from the return value.
        AppFlow.download(tiktok, "https://www.tiktok.com/@someone/video/404");
        AppFlow.waitUntil(() -> "No Media Found or Invalid Link".equals(ShadowToast.getTextOfLatestToast()));
    }
}

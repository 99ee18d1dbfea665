/*
 * Exercises the main screen's routing: its six buttons, the storage-permission gate in front of
 * them, links shared into the app, and the clipboard watcher that turns a copied link into a
 * notification. Routing goes by host. Instagram, Facebook, TikTok and Twitter links each open
 * their own screen with the link in the CopyIntent extra, and text without a known host opens
 * nothing. Each started intent is read right after the click that caused it. The clipboard watcher
 * is expected to live only while the main screen does.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_FacebookActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_GalleryActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_InstagramActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_MainActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_TikTokActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_TwitterActivity;
import com.jaltavan.allsocialvideo.downloader.activity.SAXVideo_WhatsappActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void eachButtonOpensItsScreenThroughTheInterstitial() throws Exception {
        Activity main = flow.mainScreen();
        // buttons and screens are parallel arrays, so index i of one must belong to index i of the
        // other.
        int[] buttons = {R.id.rvInsta, R.id.rvWhatsApp, R.id.rvTikTok, R.id.rvFB, R.id.rvTwitter, R.id.rvGallery};
        Class<?>[] screens = {SAXVideo_InstagramActivity.class, SAXVideo_WhatsappActivity.class, SAXVideo_TikTokActivity.class,
                SAXVideo_FacebookActivity.class, SAXVideo_TwitterActivity.class, SAXVideo_GalleryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // If a click started nothing, getNextStartedActivity returns null and getComponent
            // throws.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aButtonWaitsForTheStoragePermissions() throws Exception {
        // Permissions are denied before the screen opens. Sharing plain text reaches the main
        // screen without routing anywhere.
        shadowOf(flow.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = flow.share("nothing to route");
        main.findViewById(R.id.rvTwitter).performClick();
        // 106 is the request code the Twitter button uses, and it must match the code passed back
        // to onRequestPermissionsResult below.
        assertEquals(106, shadowOf(main).getLastRequestedPermission().requestCode);
        // Drains every queued intent and checks that each one is only a permission request, so the
        // Twitter screen was not opened while permission was missing.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }

        shadowOf(flow.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are granted first and the callback is replayed afterwards, as the user's
        // answer would arrive. The result lists only the write permission, and the Twitter screen
        // still opens.
        main.onRequestPermissionsResult(106, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppFlow.next(main) instanceof SAXVideo_TwitterActivity);
    }

    @Test
    public void sharedLinksAreRoutedByHost() throws Exception {
        String[] links = {"https://www.instagram.com/p/CxStandIn1/", "https://www.facebook.com/watch/?v=10",
                "https://www.tiktok.com/@someone/video/7", "https://twitter.com/someone/status/1500000000000000001"};
        Class<?>[] screens = {SAXVideo_InstagramActivity.class, SAXVideo_FacebookActivity.class, SAXVideo_TikTokActivity.class, SAXVideo_TwitterActivity.class};
        for (int i = 0; i < links.length; i++) {
            Activity main = flow.share(links[i]);
            // Each link gets a fresh main screen, and only its first started intent is checked,
            // which must carry the link unchanged.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(links[i], opened.getStringExtra("CopyIntent"));
        }
        Activity unrouted = flow.share("just some words");
        // null means no intent was started at all.
        assertNull(shadowOf(unrouted).getNextStartedActivity());
    }

    @Test
    public void copiedLinkPostsANotificationThatRoutesIt() throws Exception {
        Activity main = flow.mainScreen();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // A clip without a link posts nothing, so the count stays 0.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "no link here"));
        assertEquals(0, shadowOf(notifications).size());

        String link = "https://twitter.com/someone/status/1500000000000000001";
        clipboard.setPrimaryClip(ClipData.newPlainText("text", link));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Copied text", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The tap target is the notification's full-screen PendingIntent. getSavedIntent reads the
        // wrapped intent, which carries the link in the Notification extra.
        Intent tap = shadowOf(posted.get(0).fullScreenIntent).getSavedIntent();
        assertEquals(link, tap.getStringExtra("Notification"));

        // Starting that intent opens the app again, and the app then routes the link to the
        // Twitter screen.
        Activity reopened = AppFlow.start(tap);
        assertTrue(AppFlow.next(reopened) instanceof SAXVideo_TwitterActivity);

        String next = "https://www.instagram.com/p/CxStandIn1/";
        clipboard.setPrimaryClip(ClipData.newPlainText("text", next));
        // getNotification takes a notification id. The newer link must be found in the
        // notification posted under id 1.
        Notification latest = shadowOf(notifications).getNotification(1);
        assertEquals(next, shadowOf(latest.fullScreenIntent).getSavedIntent().getStringExtra("Notification"));
    }

    @Test
    public void aClosedMainScreenStopsWatchingTheClipboard() {
        // The activity is built by hand so the test can drive its lifecycle down to destroy.
        ActivityController<SAXVideo_MainActivity> main = Robolectric.buildActivity(SAXVideo_MainActivity.class).setup();
        NotificationManager notifications = main.get().getSystemService(NotificationManager.class);
        ClipboardManager clipboard = main.get().getSystemService(ClipboardManager.class);
        // After destroy, a later copied link must post nothing, which shows the clipboard listener
        // was removed.
        main.pause().stop().destroy();

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "https://twitter.com/someone/status/1500000000000000001"));
        assertEquals(0, shadowOf(notifications).size());
    }
}

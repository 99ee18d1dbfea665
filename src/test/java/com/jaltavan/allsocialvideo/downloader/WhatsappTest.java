/*
 * Robolectric test of the WhatsApp status screen: it seeds the status directory with a photo, a
 * video and a .nomedia file, opens the screen through the AppFlow rule, checks the list and its
 * play icons, then taps Download on the video and on a photo whose file was deleted, checking the
 * copied file and the toast texts.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.util.Utils;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void listsStatusesAndDownloadSavesOneUnderItsShortenedName() throws Exception {
        File statuses = new File(Utils.WhatsappStatusDirectory);
        FileUtils.copyFile(new File("stubs/data/icons/photoeditor.png"), new File(statuses, "StatusPhoto_pic1.jpg"));
        FileUtils.copyFile(new File("stubs/data/media/1500000000000000001-320.mp4"), new File(statuses, "StatusVideo_clip.mp4"));
        // With three files on disk, the count of 2 below requires the list to leave .nomedia out.
        FileUtils.touch(new File(statuses, ".nomedia"));

        Activity whatsapp = flow.fromMain(R.id.rvWhatsApp);
        RecyclerView list = whatsapp.findViewById(R.id.rvFiles);
        assertEquals(2, list.getAdapter().getItemCount());
        // The photo is expected at position 0 and the video at 1; the play-icon checks depend on
        // that order.
        View photo = list.getLayoutManager().findViewByPosition(0);
        View video = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, photo.findViewById(R.id.ivPlay).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivPlay).getVisibility());

        video.findViewById(R.id.tvDownload).performClick();
        // The expected name drops everything up to the first underscore, so StatusVideo_clip.mp4
        // becomes clip.mp4.
        File saved = new File(Utils.RootDirectoryWhatsappShow, "clip.mp4");
        assertTrue(FileUtils.contentEquals(new File(statuses, "StatusVideo_clip.mp4"), saved));
        assertEquals("Saved to: " + Utils.RootDirectoryWhatsappShow + "/clip.mp4", ShadowToast.getTextOfLatestToast());

        // A status that expired before its Download was tapped is not reported as saved.
        FileUtils.forceDelete(new File(statuses, "StatusPhoto_pic1.jpg"));
        // The photo's row view was taken before the delete, so this click reaches an item whose
        // file is gone.
        photo.findViewById(R.id.tvDownload).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not saved"));
    }
}

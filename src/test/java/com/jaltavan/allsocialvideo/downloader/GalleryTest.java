/*
 * Places one image in the Twitter folder and one video in the Instagram folder, then opens the
 * gallery from the main screen. It checks that both files are listed and that the play icon is
 * shown only for the video.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.util.Utils;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void showsSavedFilesWithVideosMarked() throws Exception {
        // Real media files are copied from the stubs folder so the gallery reads actual files. The
        // target names, photo.png and clip.mp4, set the extensions the gallery sees.
        FileUtils.copyFile(new File("stubs/data/media/CxStandIn1.png"), new File(Utils.RootDirectoryTwitter, "photo.png"));
        FileUtils.copyFile(new File("stubs/data/media/1500000000000000001-320.mp4"), new File(Utils.RootDirectoryInsta, "clip.mp4"));

        Activity gallery = flow.fromMain(R.id.rvGallery);
        RecyclerView grid = gallery.findViewById(R.id.rvFiles);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The asserted order ties position 0 to the image and position 1 to the video. Adding more
        // files to these folders could shift these positions.
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivPlay).getVisibility());
        assertEquals(View.VISIBLE, grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.ivPlay).getVisibility());
    }
}

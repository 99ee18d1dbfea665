/*
 * Follows the exit screen reached by pressing back on the tap-to-start screen. The test checks the
 * promoted-apps grid (four columns, two entries) and that tapping an entry or the games button
 * starts a view intent for its link. It also checks that back shows a dialog: no closes it and
 * starts tap-to-start again, while yes finishes the screen. Each getNextStartedActivity call
 * consumes one started intent, so every click is checked before the next one.
 */
package com.jaltavan.allsocialvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_TapToStartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void gridListsPromotedAppsGamesOpensAndBackAsksBeforeClosing() throws Exception {
        Activity tapToStart = flow.tapToStart();
        tapToStart.onBackPressed();
        Activity exit = AppFlow.next(tapToStart);

        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // findViewByPosition returns a view only after the grid has been laid out, which starting
        // the activity already did. The first entry's name comes from the promoted apps the app
        // fetched.
        assertEquals("Photo Editor", ((TextView) grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.appname)).getText().toString());
        grid.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("market://details?id=com.example.photoeditor", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.gamesope).performClick();
        assertEquals("https://games.example/play", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Choosing no dismisses the dialog and starts tap-to-start while this screen stays alive,
        // so isFinishing stays false.
        sheet.findViewById(R.id.exit_no).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(AppFlow.next(exit) instanceof SAXVideo_TapToStartActivity);
        assertFalse(exit.isFinishing());

        // A second back shows a new dialog. The latest dialog is looked up again because the first
        // one was dismissed.
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}

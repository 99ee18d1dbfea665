/*
 * Runs the launch path through AppFlow's splash step on a 360x640 dp xhdpi screen and reports what
 * ended up on it. The test walks the decor view tree to print visible texts and clickable image
 * buttons, then draws the same decor view into an ARGB bitmap. Native graphics mode makes that
 * draw produce real pixels. The test asserts nothing, so it passes whenever launch and drawing do
 * not throw.
 */
package com.jaltavan.allsocialvideo.downloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host here, Robolectric (mvn test -Dtest=AppStart): the stand-in servers,
 * the launcher activity from the manifest, the storage permissions granted and the 6 s countdown
 * run; then prints the screen's visible texts and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public final AppFlow flow = new AppFlow();

    @Test
    public void start() throws Exception {
        Activity screen = flow.splash();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size: 360x640 dp at xhdpi (2x) gives about
        // 720x1280 pixels. A view that was never laid out has a zero size, and createBitmap throws
        // on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // module root. The quality value is ignored for lossless PNG, and try-with-resources
        // closes the stream even if compress fails.
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. isShown is false when the view or any ancestor is
     * not VISIBLE, so returning here prunes a whole hidden subtree. Buttons extend TextView and
     * print as text. Only clickable ImageViews print, by content description, which may be null.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.isClickable()) {
            System.out.println("  button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

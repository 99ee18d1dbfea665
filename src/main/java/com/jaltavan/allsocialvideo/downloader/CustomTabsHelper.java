package com.jaltavan.allsocialvideo.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup and launch for Chrome custom tabs.
 */
public class CustomTabsHelper {

    public static int getToolbarColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void launchCustomTab(Context context, Intent intent, Bundle startAnimationBundle) {
        ContextCompat.startActivity(context, intent, startAnimationBundle);
    }
}

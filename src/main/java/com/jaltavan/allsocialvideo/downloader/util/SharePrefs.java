/*
 * Thin wrapper over one private SharedPreferences file; getInstance builds a fresh wrapper on each
 * call, and every wrapper reads and writes that same file.
 */
package com.jaltavan.allsocialvideo.downloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags, such as whether a screen's how-to has been shown.
 */
public class SharePrefs {

    public static final String ISSHOWHOWTOTWITTER = "IsShowHowToTwitter";
    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("SocialVideoDownloader", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while reads see the new value at once.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}

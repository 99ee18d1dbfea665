/*
 * Holds the six views of the activity_main layout, looked up by id once when bind wraps the root
 * view.
 */
package com.jaltavan.allsocialvideo.downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltavan.allsocialvideo.downloader.R;

/**
 * Binding for layout activity_main, written as the data-binding generator would write it.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final TextView rvInsta;
    public final TextView rvWhatsApp;
    public final TextView rvTikTok;
    public final TextView rvFB;
    public final TextView rvTwitter;
    public final TextView rvGallery;

    private ActivityMainBinding(View root) {
        super(root);
        // A field is null when the root holds no view with that id, since findViewById returns
        // null rather than failing.
        rvInsta = root.findViewById(R.id.rvInsta);
        rvWhatsApp = root.findViewById(R.id.rvWhatsApp);
        rvTikTok = root.findViewById(R.id.rvTikTok);
        rvFB = root.findViewById(R.id.rvFB);
        rvTwitter = root.findViewById(R.id.rvTwitter);
        rvGallery = root.findViewById(R.id.rvGallery);
    }

    /**
     * Each call builds a new holder; nothing is cached per root.
     */
    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}

/*
 * Holds the views of the activity_twitter layout, looked up by id once when bind wraps the root;
 * the included how-to section gets its own nested binding.
 */
package com.jaltavan.allsocialvideo.downloader.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltavan.allsocialvideo.downloader.R;

/**
 * Binding for layout activity_twitter, written as the data-binding generator would write it.
 */
public class ActivityTwitterBinding extends ViewDataBinding {
    public final TextView imBack;
    public final TextView imInfo;
    public final EditText etText;
    public final TextView tvPaste;
    public final TextView loginBtn1;
    public final LinearLayout LLOpenTwitter;
    public final LayoutHowToBinding layoutHowTo;

    private ActivityTwitterBinding(View root) {
        super(root);
        imBack = root.findViewById(R.id.imBack);
        imInfo = root.findViewById(R.id.imInfo);
        etText = root.findViewById(R.id.etText);
        tvPaste = root.findViewById(R.id.tvPaste);
        loginBtn1 = root.findViewById(R.id.loginBtn1);
        LLOpenTwitter = root.findViewById(R.id.LLOpenTwitter);
        // The view found under the include's id is the included layout's root, and it is handed to
        // LayoutHowToBinding.bind as that binding's root.
        layoutHowTo = LayoutHowToBinding.bind(root.findViewById(R.id.layoutHowTo));
    }

    public static ActivityTwitterBinding bind(View root) {
        return new ActivityTwitterBinding(root);
    }
}

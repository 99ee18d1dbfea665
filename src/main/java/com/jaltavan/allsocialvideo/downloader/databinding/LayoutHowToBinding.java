package com.jaltavan.allsocialvideo.downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltavan.allsocialvideo.downloader.R;

/**
 * Binding for layout layout_how_to, written as the data-binding generator would write it. Its root
 * LinearLayout takes the id of the include that holds it, so LLHowToLayout is the root itself.
 */
public class LayoutHowToBinding extends ViewDataBinding {
    public final LinearLayout LLHowToLayout;
    public final ImageView imHowto1;
    public final ImageView imHowto2;
    public final ImageView imHowto3;
    public final ImageView imHowto4;
    public final TextView tvHowTo1;
    public final TextView tvHowTo3;

    private LayoutHowToBinding(View root) {
        super(root);
        // root must be a LinearLayout, or this cast throws ClassCastException.
        LLHowToLayout = (LinearLayout) root;
        imHowto1 = root.findViewById(R.id.imHowto1);
        imHowto2 = root.findViewById(R.id.imHowto2);
        imHowto3 = root.findViewById(R.id.imHowto3);
        imHowto4 = root.findViewById(R.id.imHowto4);
        tvHowTo1 = root.findViewById(R.id.tvHowTo1);
        tvHowTo3 = root.findViewById(R.id.tvHowTo3);
    }

    /**
     * Makes a new binding on every call. Nothing is stored on the view.
     */
    public static LayoutHowToBinding bind(View root) {
        return new LayoutHowToBinding(root);
    }
}

/*
 * Holds the image, play-mark and save-label views of one items_whatsapp_view row, looked up by id
 * once when bind wraps the row's root; the gallery adapter also uses it for saved files.
 */
package com.jaltavan.allsocialvideo.downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltavan.allsocialvideo.downloader.R;

/**
 * Binding for layout items_whatsapp_view, written as the data-binding generator would write it.
 */
public class ItemsWhatsappViewBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final ImageView ivPlay;
    public final TextView tvDownload;

    private ItemsWhatsappViewBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.ivImage);
        ivPlay = root.findViewById(R.id.ivPlay);
        tvDownload = root.findViewById(R.id.tvDownload);
    }

    public static ItemsWhatsappViewBinding bind(View root) {
        return new ItemsWhatsappViewBinding(root);
    }
}

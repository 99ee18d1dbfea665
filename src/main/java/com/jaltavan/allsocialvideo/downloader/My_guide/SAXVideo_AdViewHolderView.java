/*
 * Holds the icon and name views of one promoted-app row, looked up by id once when the holder is
 * built, so binding a row needs no further view searches.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.R;

/**
 * Row of a promoted-apps list (adview_listitem_exit, adview_listitem_horizontal): icon and name.
 */
public class SAXVideo_AdViewHolderView extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public SAXVideo_AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}

/*
 * Reports taps on a RecyclerView's rows by adapter position. addTo registers a child-attach
 * listener that gives each row view, as it is attached, one shared click handler. On a tap the
 * handler asks the RecyclerView for that view's holder and position, and passes them to the
 * listener if one has been set.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView row with the row's adapter position.
 */
public class SAXVideo_ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                // A row whose position is not known, as while adapter changes are still pending,
                // gets no callback.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private SAXVideo_ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Each newly attached row, a recycled one included, gets the shared handler here.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static SAXVideo_ItemClickSupport addTo(RecyclerView recyclerView) {
        return new SAXVideo_ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}

/*
 * Grid of every file in the app's save folders, three per row. onCreate collects the files once,
 * folder by folder in the order of Utils.getSavedFolders, and the anonymous adapter reads that
 * fixed list. Glide loads each thumbnail from the file's path, and the play mark shows only for
 * names ending in ".mp4".
 */
package com.jaltavan.allsocialvideo.downloader.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.databinding.ItemsWhatsappViewBinding;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the files saved in the app's folders as thumbnails; videos carry the play mark.
 */
public class SAXVideo_GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        final ArrayList<File> savedFiles = new ArrayList<>();
        for (String folder : Utils.getSavedFolders()) {
            // listFiles gives null for a missing or unreadable folder, so such a folder adds
            // nothing; order within a folder is whatever the file system returns.
            File[] files = new File(folder).listFiles();
            if (files != null) {
                savedFiles.addAll(Arrays.asList(files));
            }
        }

        RecyclerView rvFiles = findViewById(R.id.rvFiles);
        rvFiles.setLayoutManager(new GridLayoutManager(this, 3));
        rvFiles.setAdapter(new RecyclerView.Adapter<GalleryViewHolder>() {
            @Override
            public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GalleryViewHolder(DataBindingUtil.<ItemsWhatsappViewBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.items_whatsapp_view, parent, false));
            }

            @Override
            public void onBindViewHolder(GalleryViewHolder holder, int position) {
                File file = savedFiles.get(position);
                // The test is case-sensitive, so "clip.MP4" gets no play mark.
                holder.binding.ivPlay.setVisibility(file.getName().endsWith(".mp4") ? View.VISIBLE : View.GONE);
                // The row layout's save label is hidden, since these files are already saved.
                holder.binding.tvDownload.setVisibility(View.GONE);
                Glide.with(SAXVideo_GalleryActivity.this).load(file.getPath()).into(holder.binding.ivImage);
            }

            @Override
            public int getItemCount() {
                // The list is never reloaded, so a file saved while this screen is open shows up
                // only after the screen is recreated.
                return savedFiles.size();
            }
        });
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        final ItemsWhatsappViewBinding binding;

        GalleryViewHolder(ItemsWhatsappViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Lists the status files found in Utils.WhatsappStatusDirectory in a two-column grid, through
 * WhatsappStatusAdapter, which receives each file's Uri and absolute path.
 */
package com.jaltavan.allsocialvideo.downloader.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.adapter.WhatsappStatusAdapter;
import com.jaltavan.allsocialvideo.downloader.model.WhatsappStatusModel;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the image and video statuses in WhatsApp's status folder; each row can be saved.
 */
public class SAXVideo_WhatsappActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ArrayList<WhatsappStatusModel> statusList = new ArrayList<>();
        // A missing or unreadable folder yields null and leaves the list empty rather than raising
        // an error.
        File[] files = new File(Utils.WhatsappStatusDirectory).listFiles();
        if (files != null) {
            // Sorting by path gives a fixed order, since listFiles returns files in no guaranteed
            // order.
            Arrays.sort(files);
            for (File file : files) {
                // Lower-casing makes the extension test ignore case, so "A.JPG" is kept; other
                // files, such as a .nomedia marker, are skipped.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".mp4")) {
                    statusList.add(new WhatsappStatusModel(Uri.fromFile(file), file.getAbsolutePath()));
                }
            }
        }

        RecyclerView rvFiles = findViewById(R.id.rvFiles);
        rvFiles.setLayoutManager(new GridLayoutManager(this, 2));
        rvFiles.setAdapter(new WhatsappStatusAdapter(this, statusList));
    }
}

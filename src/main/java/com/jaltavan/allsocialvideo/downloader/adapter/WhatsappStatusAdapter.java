/*
 * Binds status files to rows, showing a Glide thumbnail and a play icon on .mp4 entries, and saves
 * a row's file when its download button is tapped. A save copies the file into SaveFilePath, drops
 * the first 12 characters of its name, asks the media scanner to index the shortened path, renames
 * the copy to that name and shows a toast. The first entry of SAXVideo_MyApp.freewifi_data decides
 * how ads wrap a save. For "admob", a loaded interstitial is shown first and the save runs from
 * its onAdClosed listener. For "startapp", an ad follows the save, and in every other case the
 * save runs alone. The field fileItem carries the item to save from the click to that deferred
 * listener.
 */
package com.jaltavan.allsocialvideo.downloader.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.jaltavan.allsocialvideo.downloader.Main_Manager.AdManager7;
import com.jaltavan.allsocialvideo.downloader.My_guide.SAXVideo_MyApp;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.databinding.ItemsWhatsappViewBinding;
import com.jaltavan.allsocialvideo.downloader.model.WhatsappStatusModel;
import com.jaltavan.allsocialvideo.downloader.util.Utils;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

/**
 * RecyclerView adapter over WhatsappStatusModel items. The click handler and the ad listener
 * repeat the same copy, shorten, scan, rename and toast steps in six places, so keeping them alike
 * means editing all six.
 */
public class WhatsappStatusAdapter extends RecyclerView.Adapter<WhatsappStatusAdapter.ViewHolder> {

    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    private LayoutInflater layoutInflater;

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show in the adapter
     * once it is notified.
     */
    private ArrayList<WhatsappStatusModel> fileArrayList;
    /**
     * Public and read at every save, so a value assigned from outside applies to later saves. It
     * ends with "/" so that SaveFilePath + filename forms a path inside the folder.
     */
    public String SaveFilePath;
    /**
     * Item to save. It is written by each bind and by each click, and read by the save code. That
     * includes the interstitial's onAdClosed listener, which runs later and saves whatever item
     * this field holds at that moment.
     */
    private WhatsappStatusModel fileItem;

    /**
     * The context is kept for the adapter's whole life and is used for Glide, for toasts and for
     * the media scanner in every save path.
     */
    public WhatsappStatusAdapter(Context context, ArrayList<WhatsappStatusModel> fileArrayList) {

        this.context = context;
        this.fileArrayList = fileArrayList;

        // Example: if the root directory were "/x/Status", this gives "/x/Status/", and a
        // shortened name "photo.jpg" then yields "/x/Status/photo.jpg".
        SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row view itself. The binding is kept
        // in the ViewHolder so binds can reach ivPlay, ivImage and tvDownload.
        ItemsWhatsappViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.items_whatsapp_view, parent, false);


        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Points the shared field at this row's item. The display steps below read it right away,
        // while the ad listener reads it only later.
        fileItem = fileArrayList.get(position);

        if (fileItem.getUri().toString().endsWith(".mp4")) {
            holder.binding.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivPlay.setVisibility(View.GONE);
        }

        // Glide loads from the file path rather than the URI, and it replaces any earlier load
        // into the same ImageView when a recycled holder is bound again.
        Glide.with(context).load(fileItem.getPath()).into(holder.binding.ivImage);

        // The listener is attached only when the config exists, has at least one entry and its
        // first entry says "admob". With any other setting, the click handler saves directly and
        // never waits for this listener.
        if ((SAXVideo_MyApp.freewifi_data!=null && SAXVideo_MyApp.freewifi_data.size()>0 )&&( SAXVideo_MyApp.freewifi_data.get(0).check_ad_whatsapp.equals("admob"))) {

            // AdManager7.mInterstitialAd is one shared object, so each bind replaces its listener
            // and only the latest one is active. Because it reads the field fileItem rather than a
            // per-row value, it saves the item last assigned there.
            AdManager7.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {

                    // These are the same save steps as the direct paths below. This copy runs only
                    // after a shown interstitial is dismissed.
                    Utils.createFileFolder();
                    String statusPath = fileItem.getPath();
                    // lastIndexOf gives -1 when there is no "/", so +1 keeps the whole string. For
                    // "/a/b/abcdefghijklphoto.jpg" it gives "abcdefghijklphoto.jpg".
                    String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                    File source = new File(statusPath);
                    File destination = new File(SaveFilePath);

                    try {
                        // Copies the file under its original name. If the copy fails, the user
                        // is told so and the steps below are skipped; the next ad is still
                        // requested.
                        FileUtils.copyFileToDirectory(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        AdManager7.requestNewInterstitial();
                        return;
                    }
                    // Drops the first 12 characters of the copied name, so "abcdefghijklphoto.jpg"
                    // becomes "photo.jpg". A name shorter than 12 characters throws
                    // StringIndexOutOfBoundsException here, and nothing catches it.
                    filename = filename.substring(12);

                    // Built from the shortened name, so the scan below is given the path the copy
                    // will have after the rename at the end, not the path it has now.
                    File savedFile = new File(SaveFilePath + filename);

                    String[] savedPaths = {savedFile.getAbsolutePath()};
                    String[] videoTypes = {"video/*"};

                    String[] imageTypes = {"image/*"};

                    if (fileItem.getUri().toString().endsWith(".mp4")) {

                        MediaScannerConnection.scanFile(context,
                                savedPaths,
                                videoTypes,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                    }
                                });

                    } else {

                        MediaScannerConnection.scanFile(context,
                                savedPaths,
                                imageTypes,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                    }

                    // from is the copy as FileUtils named it, under the original name. to is the
                    // same folder with the shortened name.
                    File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                    File to = new File(SaveFilePath, filename);

                    // The boolean result of renameTo is ignored, so the toast below reports the
                    // shortened path whether or not the rename worked.
                    from.renameTo(to);


                    Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();

                    // Reached after a successful save. The failure path above also calls this
                    // before returning, so either way a new interstitial is requested once this
                    // one closes.
                    AdManager7.requestNewInterstitial();
                }

            });
        }

        // A new listener is set on each bind. It looks the row up by the holder's current position
        // rather than the bound position, so it still picks the right item after rows move without
        // a rebind.
        holder.binding.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Save the status shown in the clicked row
                int clickedPosition = holder.getAdapterPosition();
                // If the holder has no adapter position, the field keeps whatever item the last
                // bind set, and that item is the one saved.
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    fileItem = fileArrayList.get(clickedPosition);
                }
                // With no config or an empty list, the final else saves without any ad.
                if((SAXVideo_MyApp.freewifi_data!=null && SAXVideo_MyApp.freewifi_data.size()>0 )) {
                    if (SAXVideo_MyApp.freewifi_data.get(0).check_ad_whatsapp.equals("admob")) {

                        // When an interstitial is ready, this branch only shows it. The file is
                        // copied later by the onAdClosed listener set during binding, using
                        // fileItem as assigned just above.
                        if (AdManager7.mInterstitialAd.isLoaded()) {

                            AdManager7.mInterstitialAd.show();
                        } else {

                            // No ad is ready, so the save runs now, with no ad shown and no new ad
                            // requested.
                            Utils.createFileFolder();
                            String statusPath = fileItem.getPath();
                            String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                            File source = new File(statusPath);
                            File destination = new File(SaveFilePath);

                            try {
                                // If the copy fails, the user is told so and the scan, the rename
                                // and the "Saved to" toast are skipped.
                                FileUtils.copyFileToDirectory(source, destination);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // This is the same cut as in the listener, so the copy ends under the
                            // same name whether or not the ad was shown.
                            filename = filename.substring(12);

                            File savedFile = new File(SaveFilePath + filename);

                            String[] savedPaths = {savedFile.getAbsolutePath()};
                            String[] videoTypes = {"video/*"};

                            String[] imageTypes = {"image/*"};

                            if (fileItem.getUri().toString().endsWith(".mp4")) {

                                MediaScannerConnection.scanFile(context,
                                        savedPaths,
                                        videoTypes,
                                        new MediaScannerConnection.MediaScannerConnectionClient() {
                                            @Override
                                            public void onMediaScannerConnected() {
                                            }

                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {

                                            }
                                        });

                            } else {

                                MediaScannerConnection.scanFile(context,
                                        savedPaths,
                                        imageTypes,
                                        new MediaScannerConnection.MediaScannerConnectionClient() {
                                            @Override
                                            public void onMediaScannerConnected() {
                                            }

                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });

                            }

                            File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                            File to = new File(SaveFilePath, filename);

                            from.renameTo(to);


                            // Shown even if the rename above did not take place, as the rename's
                            // result is never checked.
                            Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();

                        }


                    } else if(SAXVideo_MyApp.freewifi_data.get(0).check_ad_whatsapp.equals("startapp"))
                    {

                        // For "startapp", the save runs first and the ad is shown afterwards.
                        // Unlike the admob path, nothing waits for the ad to close.
                        Utils.createFileFolder();
                        String statusPath = fileItem.getPath();
                        String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                        File source = new File(statusPath);
                        File destination = new File(SaveFilePath);

                        try {
                            FileUtils.copyFileToDirectory(source, destination);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            // The ad still follows the error toast, so a StartApp ad is shown
                            // after every tap in this branch, whether or not the copy worked.
                            StartAppAd.showAd(context);
                            return;
                        }
                        filename = filename.substring(12);

                        File savedFile = new File(SaveFilePath + filename);

                        String[] savedPaths = {savedFile.getAbsolutePath()};
                        String[] videoTypes = {"video/*"};

                        String[] imageTypes = {"image/*"};

                        if (fileItem.getUri().toString().endsWith(".mp4")) {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    videoTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });

                        } else {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    imageTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });

                        }

                        // Until this rename, the copy keeps its original name, so an exception
                        // between the copy and here leaves it under that name in the folder.
                        File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                        File to = new File(SaveFilePath, filename);

                        from.renameTo(to);


                        Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();

                        StartAppAd.showAd(context);

                    }else if(SAXVideo_MyApp.freewifi_data.get(0).check_ad_whatsapp.equals("off"))
                    {

                        // For "off", the save runs at once, and neither the success path nor the
                        // failure path makes any ad call.
                        Utils.createFileFolder();
                        String statusPath = fileItem.getPath();
                        String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                        File source = new File(statusPath);
                        File destination = new File(SaveFilePath);

                        try {
                            FileUtils.copyFileToDirectory(source, destination);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        filename = filename.substring(12);

                        File savedFile = new File(SaveFilePath + filename);

                        String[] savedPaths = {savedFile.getAbsolutePath()};
                        String[] videoTypes = {"video/*"};

                        String[] imageTypes = {"image/*"};

                        if (fileItem.getUri().toString().endsWith(".mp4")) {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    videoTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });

                        } else {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    imageTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });

                        }

                        File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                        File to = new File(SaveFilePath, filename);

                        from.renameTo(to);


                        Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();

                    }else
                    {
                        // Any other value lands here and saves without ads, including a value that
                        // differs from "admob", "startapp" or "off" only in letter case, since
                        // equals is case-sensitive.
                        Utils.createFileFolder();
                        String statusPath = fileItem.getPath();
                        String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                        File source = new File(statusPath);
                        File destination = new File(SaveFilePath);

                        try {
                            FileUtils.copyFileToDirectory(source, destination);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        filename = filename.substring(12);

                        File savedFile = new File(SaveFilePath + filename);

                        String[] savedPaths = {savedFile.getAbsolutePath()};
                        String[] videoTypes = {"video/*"};

                        String[] imageTypes = {"image/*"};

                        if (fileItem.getUri().toString().endsWith(".mp4")) {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    videoTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });

                        } else {

                            MediaScannerConnection.scanFile(context,
                                    savedPaths,
                                    imageTypes,
                                    new MediaScannerConnection.MediaScannerConnectionClient() {
                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });

                        }

                        File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                        File to = new File(SaveFilePath, filename);

                        from.renameTo(to);


                        Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();
                    }
                }else {
                    // Reached when freewifi_data is null or empty. The save is the same, with no
                    // ad.
                    Utils.createFileFolder();
                    String statusPath = fileItem.getPath();
                    String filename = statusPath.substring(statusPath.lastIndexOf("/") + 1);

                    File source = new File(statusPath);
                    File destination = new File(SaveFilePath);

                    try {
                        FileUtils.copyFileToDirectory(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    filename = filename.substring(12);

                    File savedFile = new File(SaveFilePath + filename);

                    String[] savedPaths = {savedFile.getAbsolutePath()};
                    String[] videoTypes = {"video/*"};

                    String[] imageTypes = {"image/*"};

                    if (fileItem.getUri().toString().endsWith(".mp4")) {

                        MediaScannerConnection.scanFile(context,
                                savedPaths,
                                videoTypes,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                    }
                                });

                    } else {

                        MediaScannerConnection.scanFile(context,
                                savedPaths,
                                imageTypes,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                    }

                    File from = new File(SaveFilePath, (statusPath.substring(statusPath.lastIndexOf("/") + 1)));
                    File to = new File(SaveFilePath, filename);

                    from.renameTo(to);


                    Toast.makeText(context, "Saved to: " + SaveFilePath + filename, Toast.LENGTH_LONG).show();
                }



            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return fileArrayList == null ? 0 : fileArrayList.size();
    }

    /**
     * Keeps one row's data binding so the bind code can reach its views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemsWhatsappViewBinding binding;

        public ViewHolder(ItemsWhatsappViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

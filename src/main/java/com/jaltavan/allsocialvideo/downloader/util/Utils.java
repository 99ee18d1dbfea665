/*
 * Static helpers shared by the screens. The folder paths are built once, when the class loads,
 * under external storage; createFileFolder and the gallery both walk getSavedFolders. A single
 * static progress dialog is shared app-wide: show first dismisses any current one, and hide always
 * clears the reference. isNetworkAvailable is the only instance method and uses the Context given
 * to the constructor.
 */
package com.jaltavan.allsocialvideo.downloader.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * App-wide helpers: the folders the app saves into, toasts, the progress dialog, the network check
 * and the hand-over of a download to the system DownloadManager.
 */
public class Utils {

    /**
     * Every save folder is a subfolder of this path; for example, RootDirectoryTwitter is this
     * path plus "/Twitter".
     */
    private static final String RootDirectory = Environment.getExternalStorageDirectory() + "/AllSocialVideoDownloader";
    public static String RootDirectoryTwitter = RootDirectory + "/Twitter";
    public static String RootDirectoryWhatsappShow = RootDirectory + "/Whatsapp";
    public static String RootDirectoryInsta = RootDirectory + "/Instagram";
    public static String RootDirectoryTikTok = RootDirectory + "/TikTok";
    public static String RootDirectoryFacebook = RootDirectory + "/Facebook";
    /**
     * Where WhatsApp keeps the statuses the user has viewed.
     */
    public static String WhatsappStatusDirectory = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";

    private static ProgressDialog progressDialog;
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * The folders the app saves into.
     */
    public static String[] getSavedFolders() {
        // Returns a new array on each call, in a fixed order that the gallery's file order
        // follows; the status folder is not in it.
        return new String[]{RootDirectoryTwitter, RootDirectoryWhatsappShow, RootDirectoryInsta, RootDirectoryTikTok, RootDirectoryFacebook};
    }

    public static void createFileFolder() {
        for (String folder : getSavedFolders()) {
            // The result of mkdirs is ignored, so an existing folder or a failure both let the
            // loop go on.
            new File(folder).mkdirs();
        }
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Launches the installed app, or opens its store page when it is not installed.
     */
    public static void OpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDialog(Activity activity) {
        // Dismissing first keeps at most one dialog and one reference; without it, a second show
        // would leave the first dialog on screen with nothing left to close it.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is nulled even when the dialog was not showing, so a later hide does
        // nothing.
        progressDialog = null;
    }

    /**
     * Hands the file at url to the DownloadManager, which saves it into folder under fileName.
     */
    public static void startDownload(String url, String folder, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The notification stays after completion, marking the file as done.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The destination is folder/fileName, e.g. ".../TikTok/abc.mp4" for fileName "abc.mp4".
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}

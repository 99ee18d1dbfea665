/*
 * Base screen for fetching a post's media: each subclass passes the host its links must contain
 * and the folder its files go to. onCreate fills the link box from the CopyIntent extra, or else
 * from the clipboard, and wires the paste and download buttons. download checks the text, the host
 * and the network, and shows the progress dialog. It then posts the link to the media API,
 * enqueues a DownloadManager job for each media URL in the answer, and empties the box.
 */
package com.jaltavan.allsocialvideo.downloader.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavan.allsocialvideo.downloader.My_guide.Ziontech_Const;
import com.jaltavan.allsocialvideo.downloader.R;
import com.jaltavan.allsocialvideo.downloader.api.CommonClassForAPI;
import com.jaltavan.allsocialvideo.downloader.model.TwitterResponse;
import com.jaltavan.allsocialvideo.downloader.model.TwitterResponseModel;
import com.jaltavan.allsocialvideo.downloader.util.Utils;

import io.reactivex.observers.DisposableObserver;

/**
 * The downloader flow that the Instagram, TikTok and Facebook screens share: a link of the screen's
 * host is resolved by the media API and each of its media files is handed to the DownloadManager
 * into the screen's folder.
 */
public abstract class SAXVideo_DownloaderActivity extends AppCompatActivity {

    private final String host;
    private final String folder;
    private EditText etText;

    protected SAXVideo_DownloaderActivity(String host, String folder) {
        this.host = host;
        this.folder = folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);
        etText = findViewById(R.id.etText);
        etText.setHint("Paste a " + host + " link");
        findViewById(R.id.tvPaste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteText();
            }
        });
        findViewById(R.id.loginBtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(etText.getText().toString());
            }
        });

        // The folders are made before any download can be enqueued, so each destination directory
        // normally exists.
        Utils.createFileFolder();
        String copyLink = getIntent().getStringExtra("CopyIntent");
        // An extra without the host falls back to the clipboard rather than filling the box.
        if (copyLink != null && copyLink.contains(host)) {
            etText.setText(copyLink);
        } else {
            pasteText();
        }
    }

    private void pasteText() {
        ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipBoard.getPrimaryClip();
        // Only the first clip item is read; a null clip, a non-text item or text without the host
        // leaves the box unchanged.
        if (clip != null && clip.getItemAt(0).getText() != null && clip.getItemAt(0).getText().toString().contains(host)) {
            etText.setText(clip.getItemAt(0).getText());
        }
    }

    private void download(String url) {
        // The host is parsed up front for the validity branch; a link with no scheme, such as
        // "example.com/p/1", has a null host and is rejected.
        String linkHost = Uri.parse(url).getHost();
        if (url.equals("")) {
            Utils.setToast(this, "Enter Url");
        } else if (!Patterns.WEB_URL.matcher(url).matches() || linkHost == null || !linkHost.contains(host)) {
            Utils.setToast(this, "Enter Valid Url");
        } else if (!new Utils(this).isNetworkAvailable()) {
            Utils.setToast(this, "No Internet Connection");
        } else {
            Utils.showProgressDialog(this);
            // The whole link is posted as the id field to Ziontech_Const.MEDIA_API_URL.
            CommonClassForAPI.getInstance(this).callTwitterApi(new DisposableObserver<TwitterResponse>() {
                @Override
                public void onNext(TwitterResponse response) {
                    Utils.hideProgressDialog(SAXVideo_DownloaderActivity.this);
                    // A missing or empty list downloads nothing and leaves the link in the box.
                    if (response.getVideos() == null || response.getVideos().isEmpty()) {
                        Utils.setToast(SAXVideo_DownloaderActivity.this, "No Media Found or Invalid Link");
                        return;
                    }
                    for (TwitterResponseModel media : response.getVideos()) {
                        // The saved name is the URL's last path segment, e.g. ".../v/abc.mp4?x=1"
                        // gives "abc.mp4".
                        Utils.startDownload(media.getUrl(), folder, SAXVideo_DownloaderActivity.this, Uri.parse(media.getUrl()).getLastPathSegment());
                    }
                    etText.setText("");
                }

                @Override
                public void onError(Throwable e) {
                    // All three callbacks hide the dialog; a second hide after onNext does
                    // nothing, because the reference is already null.
                    Utils.hideProgressDialog(SAXVideo_DownloaderActivity.this);
                    Utils.setToast(SAXVideo_DownloaderActivity.this, "No Media Found or Invalid Link");
                }

                @Override
                public void onComplete() {
                    Utils.hideProgressDialog(SAXVideo_DownloaderActivity.this);
                }
            }, Ziontech_Const.MEDIA_API_URL, url);
        }
    }
}

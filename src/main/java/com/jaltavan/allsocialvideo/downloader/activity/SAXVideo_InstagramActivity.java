package com.jaltavan.allsocialvideo.downloader.activity;

import com.jaltavan.allsocialvideo.downloader.util.Utils;

/**
 * Downloads the media of a instagram.com link into the Instagram folder.
 */
public class SAXVideo_InstagramActivity extends SAXVideo_DownloaderActivity {
    public SAXVideo_InstagramActivity() {
        super("instagram.com", Utils.RootDirectoryInsta);
    }
}

package com.jaltavan.allsocialvideo.downloader.activity;

import com.jaltavan.allsocialvideo.downloader.util.Utils;

/**
 * Downloads the media of a tiktok.com link into the TikTok folder.
 */
public class SAXVideo_TikTokActivity extends SAXVideo_DownloaderActivity {
    /**
     * Any link whose host contains "tiktok.com" is accepted, such as vm.tiktok.com.
     */
    public SAXVideo_TikTokActivity() {
        super("tiktok.com", Utils.RootDirectoryTikTok);
    }
}

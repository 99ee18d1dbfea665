package com.jaltavan.allsocialvideo.downloader.activity;

import com.jaltavan.allsocialvideo.downloader.util.Utils;

/**
 * Downloads the media of a facebook.com link into the Facebook folder.
 */
public class SAXVideo_FacebookActivity extends SAXVideo_DownloaderActivity {
    /**
     * Any link whose host contains "facebook.com" is accepted, such as m.facebook.com.
     */
    public SAXVideo_FacebookActivity() {
        super("facebook.com", Utils.RootDirectoryFacebook);
    }
}

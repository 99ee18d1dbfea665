package com.jaltavan.allsocialvideo.downloader.My_guide;

/**
 * Static, mutable app-wide settings. Any class can change them at runtime.
 */
public class Ziontech_Const {

    public static String PRIVACY_POLICY="http:\\/\\/files.example\\/privacy\\/policy.htm";
    public static String ADMOB_APP_ID= "";
    public static String ADMOB_BANNER_AD= "";
    public static String ADMOB_INTER_AD= "";
    public static String ADMOB_NATIVE_AD= "";
    /**
     * Flags read elsewhere; nothing in this class changes them.
     */
    public static boolean ADMOB_FETCH_IDS = false;
    public static boolean isActive_adMob=true;
    /**
     * Base address of the ad-settings server, and the media resolver API's address; tests and the
     * start command point them at a stand-in.
     */
    public static String ADS_SERVER_URL = "https://ads.example";
    public static String MEDIA_API_URL = "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php";



}

// Stand-in for the StartApp SDK's StartAppAd (not served here): it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}

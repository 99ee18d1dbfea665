// Stand-in for AdMob's MobileAds (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}

// Stand-in for the StartApp SDK's NativeAdDetails (not served here).
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();
}

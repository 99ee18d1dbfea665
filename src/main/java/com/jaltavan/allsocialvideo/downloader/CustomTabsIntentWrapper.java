package com.jaltavan.allsocialvideo.downloader;

import android.content.Intent;
import android.os.Bundle;

/**
 * A Chrome custom-tab launch: the view intent and the optional start-animation options.
 */
public class CustomTabsIntentWrapper {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    /**
     * Holds both values as given. No copy or check is made, and startAnimationBundle is optional.
     */
    public CustomTabsIntentWrapper(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}

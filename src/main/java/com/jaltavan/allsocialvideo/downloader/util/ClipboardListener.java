package com.jaltavan.allsocialvideo.downloader.util;

import android.content.ClipboardManager;

/**
 * Hears each change of the clipboard's primary clip.
 */
public interface ClipboardListener extends ClipboardManager.OnPrimaryClipChangedListener {
}

/*
 * Fixed pair of a status file's Uri and its absolute path, built once for each file while the
 * status folder is scanned.
 */
package com.jaltavan.allsocialvideo.downloader.model;

import android.net.Uri;

/**
 * One status file found in WhatsApp's status folder.
 */
public class WhatsappStatusModel {
    private final Uri uri;
    private final String path;

    public WhatsappStatusModel(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}

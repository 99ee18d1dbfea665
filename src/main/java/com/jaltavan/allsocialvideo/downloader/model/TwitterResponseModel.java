package com.jaltavan.allsocialvideo.downloader.model;

/**
 * One media file of a resolved post; type is "image" for a picture.
 */
public class TwitterResponseModel {
    /**
     * Set by Gson. Either field stays null when its key is missing.
     */
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}

/*
 * Gson fills videos from the answer's JSON; it stays null when that key is absent.
 */
package com.jaltavan.allsocialvideo.downloader.model;

import java.util.ArrayList;

/**
 * The media resolver's answer: {"videos":[{"url":...,"type":...}]}.
 */
public class TwitterResponse {
    private ArrayList<TwitterResponseModel> videos;

    public ArrayList<TwitterResponseModel> getVideos() {
        return videos;
    }
}

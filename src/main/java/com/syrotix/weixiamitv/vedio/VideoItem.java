/*
 * Holds a video's title, url, cover and description. Only the title has a getter.
 */
package com.syrotix.weixiamitv.vedio;

public final class VideoItem {

    private String title;
    private String url;
    private String cover;
    private String description;

    /**
     * All four fields start as empty strings, so getTitle returns "" rather than null.
     */
    public VideoItem() {
        title = "";
        url = "";
        cover = "";
        description = "";

    }

    /**
     * Stores the arguments as given; a null passed here is kept and returned by getTitle.
     */
    public VideoItem(String title, String url, String cover, String description) {

        this.title = title;
        this.url = url;
        this.cover = cover;
        this.description = description;
    }

    public final String getTitle() {
        return this.title;
    }
}

/*
 * A plain holder for one video's details, all kept as text except the episode count. Each field is
 * set on its own, and no value is checked or converted.
 */
package com.syrotix.weixiamitv.live;

/**
 * Holder for a video's metadata. title, director, description, playUrl and episodeCount only have
 * setters, so this class never hands them back.
 */
public final class LiveBanner {
    /**
     * Only five fields can be read back: cover, year, area, genre and actors.
     */
    private String title;
    private String area;
    private String year;
    private String director;
    private String genre;
    private String actors;
    private String description;
    private String playUrl;
    /**
     * Stays 0 until setEpisodeCount is called.
     */
    private int episodeCount;
    /**
     * Read back through getCover; null until setCover runs.
     */
    private String cover;

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returned exactly as set, as a string, and null until setYear is called.
     */
    public final String getYear() {
        return year;
    }

    public final void setYear(String year){
        this.year = year;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public final String getArea() {
        return area;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    public final String getGenre() {
        return genre;
    }

    public final void setDescription(String description){
        this.description = description;
    }

    public final String getActors() {
        return actors;
    }

    public final void setDirector(String director){
        this.director = director;
    }

    public final void setGenre(String genre) {
        this.genre = genre;
    }

    public final void setActors(String actors) {
        this.actors = actors;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }
}

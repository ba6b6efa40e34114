/*
 * Plain mutable holder for one media entry: title, description, url, cover, a favorite flag, a
 * selected flag and an integer sort order. Every field starts at its Java default (null, false or
 * 0) and changes only through its setter. Setters do no validation, so each getter returns exactly
 * the last value set.
 */
package com.syrotix.weixiamitv.my;

public final class MediaItem {

    private String title;
    private String description;
    private boolean favorite;
    private boolean selected;
    /**
     * Defaults to 0, so items that are never given an order all tie.
     */
    private int sortOrder;
    private String url;
    private String cover;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}

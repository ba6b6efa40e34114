/*
 * Mutable bean for one row of ProgramListAdapter: id becomes the row id, imageResource the row
 * image, and title and series the two text lines.
 */
package com.syrotix.weixiamitv.live;

public final class ProgramItem {
    private int id;
    /**
     * An Android resource id handed to ImageView.setImageResource.
     */
    private int imageResource;
    private String title;
    private String series;
    private String url;
    private String remark;

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSeries() {
        return this.series;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getImageResource() {
        return this.imageResource;
    }

    public final void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}

/*
 * Holds one carousel picture's fields as passed in, with no setters.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * One picture of a carousel: imgurl is the picture, the others describe it.
 */
public final class BannerItem {
	private String summary;
	private String title;
	private String resid;
	private String showtime;
	private String imgurl;

	public BannerItem(String summary, String title, String resid, String showtime, String imgurl) {
		this.summary = summary;
		this.title = title;
		this.resid = resid;
		this.showtime = showtime;
		this.imgurl = imgurl;
	}

	public final String getSummary() {
		return summary;
	}

	public final String getTitle() {
		return title;
	}

	public final String getResid() {
		return resid;
	}

	public final String getShowtime() {
		return showtime;
	}

	public final String getImgurl() {
		return imgurl;
	}
}

package com.syrotix.weixiamitv.view.item;

/**
 * The detail of a fan-zone resource; its resurl is the page that the details screen loads.
 */
public final class VideoItem {
	private String classcode;
	private String title;
	private String resurl;
	private String zan;
	private String preimgurl;
	private String playcounts;

	public VideoItem(String classcode, String title, String resurl, String zan, String preimgurl,
			String playcounts) {
		this.classcode = classcode;
		this.title = title;
		this.resurl = resurl;
		this.zan = zan;
		this.preimgurl = preimgurl;
		this.playcounts = playcounts;
	}

	public final String getUrl() {
		return resurl;
	}
}

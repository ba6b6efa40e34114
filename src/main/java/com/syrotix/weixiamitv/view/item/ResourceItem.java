/*
 * Holds one search result's fields in the constructor's order, with no setters. Several getters
 * use names other than their field's: getType returns classname, getSubtitle returns resdesc and
 * getImageUrl returns preimgurl.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * One search result; its class name is the type that picks the screen a tap opens.
 */
public final class ResourceItem {
	private String resduration;
	private String classcode;
	private String resid;
	private String tag;
	private String classname;
	private String resdesc;
	private String addtime;
	private String title;
	private String resname;
	private String authorid;
	private String authorname;
	private String filename;
	private String filetype;
	private String resdetail;
	private String preimgurl;
	private String playcounts;
	private String preimgwh;
	private String resurl;
	private String livedevid;

	/**
	 * All arguments are strings, so a swapped pair compiles and silently mixes fields; authorname
	 * follows authorid and livedevid comes last.
	 */
	public ResourceItem(String resduration, String classcode, String resid, String tag,
			String classname, String resdesc, String addtime, String title, String resname,
			String authorid, String authorname, String filename, String filetype, String resdetail,
			String preimgurl, String playcounts, String preimgwh, String resurl, String livedevid) {
		this.resduration = resduration;
		this.classcode = classcode;
		this.resid = resid;
		this.tag = tag;
		this.classname = classname;
		this.resdesc = resdesc;
		this.addtime = addtime;
		this.title = title;
		this.resname = resname;
		this.authorid = authorid;
		this.authorname = authorname;
		this.filename = filename;
		this.filetype = filetype;
		this.resdetail = resdetail;
		this.preimgurl = preimgurl;
		this.playcounts = playcounts;
		this.preimgwh = preimgwh;
		this.resurl = resurl;
		this.livedevid = livedevid;
	}

	/**
	 * Returns classname, so two results with the same class name open the same kind of screen.
	 */
	public final String getType() {
		return classname;
	}

	public final String getResId() {
		return resid;
	}

	public final String getResName() {
		return resname;
	}

	public final String getSubtitle() {
		return resdesc;
	}

	public final String getAuthorId() {
		return authorid;
	}

	public final String getAuthorName() {
		return authorname;
	}

	public final String getClassCode() {
		return classcode;
	}

	public final String getLiveDevId() {
		return livedevid;
	}

	/**
	 * Returns the preview image preimgurl, not resurl.
	 */
	public final String getImageUrl() {
		return preimgurl;
	}
}

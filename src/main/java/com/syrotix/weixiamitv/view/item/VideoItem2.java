/*
 * Holds one list video's fields in the constructor's order. authorname is the one field that the
 * constructor does not set.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * A video of the home tab list, in the order of the list's JSON keys; showtype "2" marks the
 * videos shown in pairs.
 */
public final class VideoItem2 {
	private String resduration;
	private String classcode;
	private String resid;
	private String tag;
	private String classname;
	private String resdesc;
	/**
	 * Read through getShowtype.
	 */
	private String showtype;
	private String title;
	private String resname;
	private String authorid;
	private String filename;
	private String filetype;
	private String resdetail;
	private String preimgurl;
	private String playcounts;
	private String preimgwh;
	private String resurl;
	/**
	 * Not a constructor argument: null until setAuthorname is called.
	 */
	private String authorname;

	/**
	 * All seventeen arguments are strings, so a swapped pair compiles and silently mixes fields;
	 * keep callers in this order.
	 */
	public VideoItem2(String resduration, String classcode, String resid, String tag,
			String classname, String resdesc, String showtype, String title, String resname,
			String authorid, String filename, String filetype, String resdetail, String preimgurl,
			String playcounts, String preimgwh, String resurl) {
		this.resduration = resduration;
		this.classcode = classcode;
		this.resid = resid;
		this.tag = tag;
		this.classname = classname;
		this.resdesc = resdesc;
		this.showtype = showtype;
		this.title = title;
		this.resname = resname;
		this.authorid = authorid;
		this.filename = filename;
		this.filetype = filetype;
		this.resdetail = resdetail;
		this.preimgurl = preimgurl;
		this.playcounts = playcounts;
		this.preimgwh = preimgwh;
		this.resurl = resurl;
	}

	/**
	 * Getter names keep the fields' lowercase spelling, such as getResid and getPreimgurl.
	 */
	public final String getResid() {
		return resid;
	}

	public final String getClassname() {
		return classname;
	}

	public final String getClasscode() {
		return classcode;
	}

	public final String getResdesc() {
		return resdesc;
	}

	public final String getShowtype() {
		return showtype;
	}

	public final String getTitle() {
		return title;
	}

	public final String getPreimgurl() {
		return preimgurl;
	}

	public final String getAuthorname() {
		return authorname;
	}

	/**
	 * The only setter; the other fields stay as constructed.
	 */
	public final void setAuthorname(String authorname) {
		this.authorname = authorname;
	}
}

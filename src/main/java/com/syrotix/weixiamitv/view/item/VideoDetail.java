/*
 * Holds one video entry as plain strings that are set once through one of two constructors and
 * then only read back through getters, with no setters, parsing or validation. The two
 * constructors fill different field sets and share only resid, title, classname and livedevid. A
 * caller reading any other getter must therefore know which constructor built the object, since
 * fields it did not take stay null.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * A video row before it becomes a SlideContentVo: the original tab fills it from the list's
 * JSON keys, the live tab from its banner, replay, series and room entries.
 */
public final class VideoDetail {
	private String resduration;
	private String classcode;
	private String resid;
	private String livedevid;
	private String tag;
	private String classname;
	private String resdesc;
	private String resps;
	private String showtype;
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
	private String summary;
	private String preimg;
	private String typeName;
	private String subtitle;
	private String liveTitle;

	/**
	 * Arguments are assigned purely by position, and every parameter is a String, so swapping two
	 * of them still compiles but stores values in the wrong fields. summary, preimg, typeName,
	 * subtitle and liveTitle stay null here.
	 */
	public VideoDetail(String resduration, String classcode, String resid, String livedevid,
			String tag, String classname, String resdesc, String resps, String showtype,
			String title, String resname, String authorid, String authorname, String filename,
			String filetype, String resdetail, String preimgurl, String playcounts, String preimgwh,
			String resurl) {
		this.resduration = resduration;
		this.classcode = classcode;
		this.resid = resid;
		this.livedevid = livedevid;
		this.tag = tag;
		this.classname = classname;
		this.resdesc = resdesc;
		this.resps = resps;
		this.showtype = showtype;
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
	}

	/**
	 * Leaves tag, resname, the author fields, resdetail, preimgurl and resurl null, so their
	 * getters return null on objects built here.
	 */
	public VideoDetail(String resid, String title, String summary, String classname, String preimg,
			String typeName, String livedevid, String subtitle, String liveTitle) {
		this.resid = resid;
		this.title = title;
		this.summary = summary;
		this.classname = classname;
		this.preimg = preimg;
		this.typeName = typeName;
		this.livedevid = livedevid;
		this.subtitle = subtitle;
		this.liveTitle = liveTitle;
	}

	public final String getResid() {
		return resid;
	}

	public final String getTitle() {
		return title;
	}

	public final String getClassname() {
		return classname;
	}

	public final String getTag() {
		return tag;
	}

	public final String getResname() {
		return resname;
	}

	public final String getAuthorid() {
		return authorid;
	}

	public final String getAuthorname() {
		return authorname;
	}

	public final String getResdetail() {
		return resdetail;
	}

	public final String getPreimgurl() {
		return preimgurl;
	}

	public final String getResurl() {
		return resurl;
	}

	public final String getLivedevid() {
		return livedevid;
	}

	/**
	 * Non-null only when the nine-argument constructor was used with a non-null value; the same
	 * holds for the four getters below.
	 */
	public final String getSummary() {
		return summary;
	}

	public final String getPreimg() {
		return preimg;
	}

	public final String getTypeName() {
		return typeName;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final String getLiveTitle() {
		return liveTitle;
	}
}

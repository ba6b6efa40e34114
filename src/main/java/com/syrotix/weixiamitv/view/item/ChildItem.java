/*
 * Holds a tab label in one of two shapes, chosen by constructor: a class tag with four fields, or
 * an episode with the resource's fields. Each constructor leaves the other shape's fields null,
 * and only the label can change afterwards.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * A tab label: a class tag of the original tab, or an episode of a series, whose label is set
 * as "第N集" and whose resurl and resdetail the player shows.
 */
public final class ChildItem {
	private String classcode;
	private String tagindex;
	private String classname;
	private String tagname;
	private String resduration;
	private String subindex;
	private String resid;
	private String livedevid;
	private String tag;
	private String resdesc;
	private String resps;
	private String showtype;
	private String title;
	private String zan;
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
	 * Tag shape: resurl and resdetail stay null, so getUrl and getDescription return null for
	 * these items.
	 */
	public ChildItem(String classcode, String tagindex, String classname, String tagname) {
		this.classcode = classcode;
		this.tagindex = tagindex;
		this.classname = classname;
		this.tagname = tagname;
	}

	/**
	 * Episode shape: parameters run in this order, not the field order, and tagindex and tagname
	 * are left null, so getName returns null until setEpisodeTitle sets a label.
	 */
	public ChildItem(String resduration, String subindex, String classcode, String resid,
			String livedevid, String tag, String classname, String resdesc, String resps,
			String showtype, String title, String zan, String resname, String authorid,
			String filename, String filetype, String resdetail, String preimgurl, String playcounts,
			String preimgwh, String resurl) {
		this.resduration = resduration;
		this.subindex = subindex;
		this.classcode = classcode;
		this.resid = resid;
		this.livedevid = livedevid;
		this.tag = tag;
		this.classname = classname;
		this.resdesc = resdesc;
		this.resps = resps;
		this.showtype = showtype;
		this.title = title;
		this.zan = zan;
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
	 * Returns tagname for both shapes, so tabs built either way show through the same call.
	 */
	public final String getName() {
		return tagname;
	}

	/**
	 * Replaces the label in place; the other fields stay as constructed.
	 */
	public final void setEpisodeTitle(String tagname) {
		this.tagname = tagname;
	}

	public final String getUrl() {
		return resurl;
	}

	public final String getDescription() {
		return resdetail;
	}
}

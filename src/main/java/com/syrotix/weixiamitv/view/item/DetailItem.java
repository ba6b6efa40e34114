/*
 * Holds one grid cell's resource fields as passed to the constructor; only type changes
 * afterwards. Two type-like values are kept apart: getResType returns the resource's own filetype,
 * while getType returns what setType stored.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * One cell of the resource grids (topic collection and snapshots); type is the file type
 * the grid asked for.
 */
public final class DetailItem {
	private String resduration;
	private String classcode;
	private String resid;
	private String tag;
	private String classname;
	private String authorname;
	private String resdesc;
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
	 * Not a constructor argument, so it stays null until setType is called.
	 */
	private String type;

	/**
	 * Arguments follow this order; passing them in another order silently swaps fields, since all
	 * are strings.
	 */
	public DetailItem(String resduration, String classcode, String resid, String tag,
			String classname, String authorname, String resdesc, String title, String resname,
			String authorid, String filename, String filetype, String resdetail, String preimgurl,
			String playcounts, String preimgwh, String resurl) {
		this.resduration = resduration;
		this.classcode = classcode;
		this.resid = resid;
		this.tag = tag;
		this.classname = classname;
		this.authorname = authorname;
		this.resdesc = resdesc;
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

	public final String getTitle() {
		return title;
	}

	public final String getResName() {
		return resname;
	}

	/**
	 * resdesc and resdetail are two different fields, read through getResDesc and getResDetail.
	 */
	public final String getResDesc() {
		return resdesc;
	}

	public final String getPlayCounts() {
		return playcounts;
	}

	/**
	 * Returns filetype; the grid's requested kind is read through getType instead.
	 */
	public final String getResType() {
		return filetype;
	}

	public final String getType() {
		return type;
	}

	/**
	 * The only setter, so a cell's requested kind can be set after the item is built from the
	 * response.
	 */
	public final void setType(String type) {
		this.type = type;
	}

	public final String getResId() {
		return resid;
	}

	public final String getPreImgUrl() {
		return preimgurl;
	}

	public final String getClassCode() {
		return classcode;
	}

	public final String getAuthorName() {
		return authorname;
	}

	public final String getResDetail() {
		return resdetail;
	}

	public final String getResUrl() {
		return resurl;
	}
}

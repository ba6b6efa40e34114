/*
 * Keeps one performer's fields exactly as passed to the constructor, with no setters.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * One performer of a series, shown in the crew row and in the performer popup.
 */
public final class AvatarItem {
	private String summary;
	private String birthday;
	private String resid;
	private String resname;
	private String origin;
	private String authorname;
	private String type;
	private String imgurl;

	public AvatarItem(String summary, String birthday, String resid, String resname, String origin,
			String authorname, String type, String imgurl) {
		this.summary = summary;
		this.birthday = birthday;
		this.resid = resid;
		this.resname = resname;
		this.origin = origin;
		this.authorname = authorname;
		this.type = type;
		this.imgurl = imgurl;
	}

	/**
	 * Returns authorname, not resname; resid and resname are stored but have no getter.
	 */
	public final String getName() {
		return authorname;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final String getSummary() {
		return summary;
	}

	public final String getOrigin() {
		return origin;
	}

	public final String getType() {
		return type;
	}

	/**
	 * The address is returned as given, with no file prefix added.
	 */
	public final String getImageUrl() {
		return imgurl;
	}
}

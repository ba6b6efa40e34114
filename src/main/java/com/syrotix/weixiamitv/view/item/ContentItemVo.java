/*
 * Value object for one content entry, holding over two dozen string fields, of which only a few
 * can be read back. Every constructor fills each readable field with an empty string or an
 * argument, so no getter returns null unless a null argument or setter value was passed. The six-
 * and seven-argument constructors differ only in whether resname2 is filled.
 */
package com.syrotix.weixiamitv.view.item;

public final class ContentItemVo {

	/**
	 * id and name get their empty defaults here, because no constructor assigns them.
	 */
	private String id = "";
	private String name = "";
	private String title;
	private String index;
	private String summary;
	private String resurl;
	private String num;
	private String preimg;
	private String resdetail1;

	private String tag;
	private String title2;
	private String summary2;
	private String preimg2;
	private String index2;
	private String index1;
	private String resid1;
	private String resid2;
	private String resname1;
	private String resname2;
	private String classname;
	private String resurl2;
	private String resid21;
	private String name21;
	private String resid;
	private String name22;
	private String preimg21;
	private String resdetail2;

	/**
	 * Leaves resname2 null; every other field becomes an empty string.
	 */
	public ContentItemVo() {
		this.title = "";
		this.tag = "";
		this.title2 = "";
		this.summary2 = "";
		this.preimg2 = "";
		this.index2 = "";
		this.index1 = "";
		this.resid1 = "";
		this.resid2 = "";
		this.resname1 = "";
		this.summary = "";
		this.classname = "";
		this.resurl = "";
		this.resid21 = "";
		this.name21 = "";
		this.resid = "";
		this.name22 = "";
		this.preimg21 = "";
		this.num = "";
		this.preimg = "";
		this.resdetail1 = "";
		this.index = "";
		this.resdetail2 = "";
		this.resurl2 = "";
	}

	/**
	 * Takes title, index, resurl, num, resdetail1 and resurl2 as given; resname2 stays null and
	 * the rest become empty strings.
	 */
	public ContentItemVo(String title, String index, String resurl,
			String num, String resdetail1, String resurl2) {
		this.title = title;
		this.tag = "";
		this.title2 = "";
		this.summary2 = "";
		this.preimg2 = "";
		this.index2 = "";
		this.index = index;
		this.resid1 = "";
		this.resid2 = "";
		this.resname1 = "";
		this.summary = "";
		this.classname = "";
		this.resurl = resurl;
		this.resid21 = "";
		this.name21 = "";
		this.resid = "";
		this.name22 = "";
		this.preimg21 = "";
		this.num = num;
		this.preimg = "";
		this.index1 = "";
		this.resdetail1 = resdetail1;
		this.resdetail2 = "";
		this.resurl2 = resurl2;
	}

	/**
	 * Same as the six-argument form but with resname2 inserted as the fourth argument, so num
	 * moves from fourth to fifth place and callers must not mix up the two argument orders.
	 */
	public ContentItemVo(String title, String index, String resurl,
			String resname2, String num, String resdetail1,
			String resurl2) {

		this.title = title;
		this.tag = "";
		this.title2 = "";
		this.summary2 = "";
		this.preimg2 = "";
		this.index2 = "";
		this.index = index;
		this.resid1 = "";
		this.resid2 = "";
		this.resname1 = "";
		this.resname2 = resname2;
		this.summary = "";
		this.classname = "";
		this.resurl = resurl;
		this.resid21 = "";
		this.name21 = "";
		this.resid = "";
		this.name22 = "";
		this.preimg21 = "";
		this.num = num;
		this.preimg = "";
		this.index1 = "";
		this.resdetail1 = resdetail1;
		this.resdetail2 = "";
		this.resurl2 = resurl2;

	}

	public final String getIndex() {
		return index;
	}

	public final String getSummary() {
		return summary;
	}

	/**
	 * Only summary and preimg can change after construction; every other readable field is fixed
	 * by the constructor.
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getResurl() {
		return resurl;
	}

	public final String getNum() {
		return num;
	}

	public final String getPreimg() {
		return preimg;
	}

	public final void setPreimg(String preimg) {
		this.preimg = preimg;
	}

	public final String getResdetail1() {
		return resdetail1;
	}

	public final String getResurl2() {
		return resurl2;
	}

}

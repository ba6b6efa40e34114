/*
 * Mutable holder for one displayed row, keeping paired fields with suffixes 1 and 2, a raw ad
 * list, a second raw list, tab and jump settings, author data and live-stream fields. Every member
 * is a plain getter or setter with no checks, so values arrive exactly as callers pass them, null
 * included. Fields with a default start as an empty string, except type at -1 and isodd at "0";
 * the rest start null. toString dumps nearly all of this state.
 */
package com.syrotix.weixiamitv.view.item;

import java.util.ArrayList;

public final class SlideContentVo {
	/**
	 * Raw ArrayList with no element type, null until setAdList runs; getAdList hands back that
	 * same reference, so changes a caller makes to it show up here.
	 */
	private ArrayList adList = null;
	private String title1 = "";
	private String title2 = "";
	private String summary1 = "";
	private String summary2 = "";
	private String preimg1 = "";
	private String preimg2 = "";
	private String index1 = "";
	private String index2 = "";
	private String desc1 = "";
	private String desc2 = "";
	private String resid1 = "";
	private String resid2 = "";
	private String resname1 = "";
	private String resname2 = "";
	/**
	 * classname has no default, so getClassname returns null until setClassname runs, unlike
	 * classid, which starts empty.
	 */
	private String classname;
	private String classid = "";
	private String classname2;
	private String classid2;
	/**
	 * weixiamitype has no getter; only setWeixiamitype and toString touch it.
	 */
	private String weixiamitype;
	/**
	 * resid21, name21, name22, num23 and preimg21 have getters but no setters, so those getters
	 * always return the empty string.
	 */
	private String resid21 = "";
	private String name21 = "";
	private String name22 = "";
	private String num23 = "";
	private String resurl1;
	private String resurl2;
	private String preimg21 = "";
	private String tag;
	private String resdetail1;
	private String resdetail2;

	private ArrayList jujitypeList;
	/**
	 * type reads -1 until setType is called; isodd below is a string starting at "0", not a
	 * boolean.
	 */
	private int type = -1;
	/**
	 * menuType has no setter, so toString always prints it as empty.
	 */
	private String menuType = "";
	private String tabType = "";
	private String tabType2;
	private String isodd = "0";
	private String leftTimelength;
	private String rightTimelength;
	private String jumpType;

	private String authorid;
	private String authorname;
	/**
	 * authorid2 has no setter or getter and stays null; authorname2 is set and read independently
	 * of authorname.
	 */
	private String authorid2;
	private String authorname2;

	private String liveTitle;
	private String liveSubtitle;
	private String livedevid;


	public final void setWeixiamitype(String weixiamitype2) {
		weixiamitype = weixiamitype2;
	}

	/**
	 * liveTitle and liveSubtitle are left out of toString; livedevid is the only live field it
	 * prints.
	 */
	public final String getLiveTitle() {
		return liveTitle;
	}

	public final void setLiveTitle(String liveTitle2) {
		liveTitle = liveTitle2;
	}

	public final String getLiveSubtitle() {
		return liveSubtitle;
	}

	public final void setLiveSubtitle(String liveSubtitle2) {
		liveSubtitle = liveSubtitle2;
	}

	public final String getLivedevid() {
		return livedevid;
	}

	public final void setLivedevid(String livedevid2) {
		livedevid = livedevid2;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type2) {
		type = type2;
	}

	public final ArrayList getAdList() {
		return adList;
	}

	public final void setAdList(ArrayList adList2) {
		adList = adList2;
	}

	public final String getTitle1() {
		return title1;
	}

	public final void setTitle1(String title11) {
		title1 = title11;
	}

	public final String getTitle2() {
		return title2;
	}

	public final void setTitle2(String title21) {
		title2 = title21;
	}

	public final String getSummary1() {
		return summary1;
	}

	public final void setSummary1(String summary11) {
		summary1 = summary11;
	}

	public final String getSummary2() {
		return summary2;
	}

	public final void setSummary2(String summary21) {
		summary2 = summary21;
	}

	public final String getPreimg1() {
		return preimg1;
	}

	public final void setPreimg1(String preimg11) {
		preimg1 = preimg11;
	}

	public final String getPreimg2() {
		return preimg2;
	}

	/**
	 * The parameter name shadows the field preimg21, so only preimg2 is written and preimg21 keeps
	 * its empty default.
	 */
	public final void setPreimg2(String preimg21) {
		preimg2 = preimg21;
	}

	public final void setIndex1(String index11) {
		index1 = index11;
	}

	public final void setIndex2(String index21) {
		index2 = index21;

	}

	/**
	 * desc1 and desc2 have setters but no getters, and toString leaves them out, so they cannot be
	 * read back through this class.
	 */
	public final void setDesc1(String desc11) {
		desc1 = desc11;
	}

	public final void setDesc2(String desc21) {
		desc2 = desc21;
	}

	public final String getResid1() {
		return resid1;
	}

	public final void setResid1(String resid11) {

		resid1 = resid11;

	}

	public final String getResid2() {
		return resid2;
	}

	/**
	 * Writes resid2; the parameter shadows the field resid21, which this call leaves unchanged.
	 */
	public final void setResid2(String resid21) {
		resid2 = resid21;

	}

	public final String getResname1() {
		return resname1;
	}

	public final void setResname1(String resname11) {
		resname1 = resname11;

	}

	public final String getResname2() {
		return resname2;
	}

	public final void setResname2(String resname21) {
		resname2 = resname21;

	}

	public final String getClassname() {
		return classname;
	}

	public final void setClassname(String classname1) {
		classname = classname1;

	}

	public final String getClassid() {
		return classid;
	}

	public final void setClassid(String classid1) {
		classid = classid1;
	}

	public final String getName21() {
		return name21;
	}

	public final String getName22() {
		return name22;
	}

	public final void setTabType(String type1) {
		tabType = type1;
	}

	public final void setClassname2(String classname21) {
		classname2 = classname21;
	}

	public final String getNum23() {
		return num23;
	}

	public final String getPreimg21() {
		return preimg21;
	}

	public final void setTabType2(String type2) {
		tabType2 = type2;
	}

	public final String getResid21() {
		return resid21;
	}

	/**
	 * Stores the string as given; no check limits it to "0" or any other value.
	 */
	public final void setIsodd(String isSeasonPb) {
		isodd = isSeasonPb;
	}

	public final String getTabType() {
		return tabType;
	}

	public final void setLeftTimelength(String id) {
		leftTimelength = id;
	}

	public final ArrayList getJujitypeList() {
		return jujitypeList;
	}

	public final void setJujitypeList(ArrayList list) {
		jujitypeList = list;
	}

	public final void setRightTimelength(String id) {
		rightTimelength = id;
	}

	public final String getClassname2() {
		return classname2;
	}

	public final void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public final String getClassid2() {
		return classid2;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getTabType2() {
		return tabType2;
	}

	public final void setAuthorid(String id) {
		authorid = id;
	}

	public final String getIsodd() {
		return isodd;
	}

	public final void setAuthorname(String name2) {
		authorname = name2;
	}

	public final String getLeftTimelength() {
		return leftTimelength;
	}

	public final void setResdetail1(String resdetail11) {
		resdetail1 = resdetail11;
	}

	public final String getRightTimelength() {
		return rightTimelength;
	}

	public final void setResdetail2(String resdetail21) {
		resdetail2 = resdetail21;
	}

	public final String getJumpType() {
		return jumpType;
	}

	/**
	 * The parameter shadows the field resurl2, so only resurl1 is written; resurl2 changes only
	 * through setResurl2.
	 */
	public final void setResurl1(String resurl2) {
		resurl1 = resurl2;
	}

	public final String getTag() {
		return tag;
	}

	public final void setResurl2(String resurl21) {
		resurl2 = resurl21;

	}

	public final String getAuthorid() {
		return authorid;
	}

	public final void setAuthorname2(String authorname21) {
		authorname2 = authorname21;
	}

	public final String getAuthorname() {
		return authorname;
	}

	public final String getAuthorname2() {
		return authorname2;
	}

	public final String getResdetail1() {
		return resdetail1;
	}

	public final String getResdetail2() {
		return resdetail2;
	}

	public final String getResurl1() {
		return resurl1;
	}

	public final String getResurl2() {
		return resurl2;
	}

	@Override
	public final String toString() {
		// Keys such as ad_list, menu_type and tab_type differ from the field names, and each null
		// field is printed as the word null.
		return "SlideContentVo [ad_list=" + adList + ", title1=" + title1
				+ ", title2=" + title2 + ", summary1=" + summary1
				+ ", summary2=" + summary2 + ", preimg1=" + preimg1
				+ ", preimg2=" + preimg2 + ", index1=" + index1 + ", index2="
				+ index2 + ", resid1=" + resid1 + ", resid2=" + resid2
				+ ", resname1=" + resname1 + ", resname2=" + resname2
				+ ", classname=" + classname + ", classid=" + classid
				+ ", classname2=" + classname2 + ", classid2=" + classid2
				+ ", weixiamitype=" + weixiamitype + ", resid21=" + resid21
				+ ", name21=" + name21 + ", name22=" + name22 + ", num23="
				+ num23 + ", preimg21=" + preimg21 + ", tag=" + tag
				+ ", resdetail1=" + resdetail1 + ", resdetail2=" + resdetail2
				+ ", resurl1=" + resurl1 + ", resurl2=" + resurl2
				+ ", jujitypeList=" + jujitypeList + ", type=" + type
				+ ", menu_type=" + menuType + ", tab_type=" + tabType
				+ ", tab_type2=" + tabType2 + ", isodd=" + isodd
				+ ", left_timelength=" + leftTimelength + ", right_timelength="
				+ rightTimelength + ", jumpType=" + jumpType + ", authorid="
				+ authorid + ", authorname=" + authorname + ", authorid2="
				+ authorid2 + ", authorname2=" + authorname2 + ", livedevid="
				+ livedevid + "]";
	}

}

package com.syrotix.weixiamitv.view.item;

/**
 * The two constructors fill different field sets. The 19-argument one fills the res fields plus
 * contentUrl, contentTag and contentImage. The no-argument one fills only content fields. Anything
 * a constructor skips stays null.
 */
public final class ResourceDetailVo {

	private String resId;
	private String resName;
	private String resDesc;
	private String resUrl;
	private String resTag;
	private String resRate;
	private String resLevel;
	private String resFlag;
	private String resExtra;
	private String resLabel;
	private String resHeight;
	private String resAlias;
	private String resType;
	private String resImage;

	private String resWidth;
	private String resDuration;

	private String contentId;
	private String contentTitle;
	private String contentSubtitle;
	private String contentName;
	private String contentDesc;
	private String contentUrl;
	private String contentTag;
	private String contentType;
	private String contentImage;
	private boolean selected;

	/**
	 * Parameter order differs from field order: contentUrl is fourth, contentTag sixth,
	 * contentImage tenth, and resAlias comes before resLabel. All are Strings, so a misplaced
	 * argument compiles and lands in the wrong field.
	 */
	public ResourceDetailVo(String resId, String resName, String resDesc,
			String contentUrl, String resUrl, String contentTag,
			String resImage, String resTag, String resType,
			String contentImage, String resWidth, String resHeight,
			String resDuration, String resRate, String resLevel,
			String resFlag, String resExtra, String resAlias, String resLabel) {
		// Values are stored as given. contentId, contentName, contentDesc, contentType,
		// contentTitle and contentSubtitle stay null, and selected starts false.
		this.resId = resId;
		this.resName = resName;
		this.resDesc = resDesc;
		this.contentUrl = contentUrl;
		this.resUrl = resUrl;
		this.contentTag = contentTag;
		this.resImage = resImage;
		this.resTag = resTag;
		this.resType = resType;
		this.contentImage = contentImage;
		this.resWidth = resWidth;
		this.resHeight = resHeight;

		this.resDuration = resDuration;
		this.resRate = resRate;
		this.resLevel = resLevel;
		this.resFlag = resFlag;
		this.resExtra = resExtra;
		this.resAlias = resAlias;
		this.resLabel = resLabel;

	}

	/**
	 * The res fields have no setters, so on an object built here getResId through getResHeight
	 * always return null. contentTitle and contentSubtitle stay null until their setters run.
	 */
	public ResourceDetailVo() {
		this.contentId = "";
		this.contentName = "";
		this.contentDesc = "";
		this.contentUrl = "";
		this.contentImage = "";
		this.contentTag = "";
		this.contentType = "";
		this.selected = false;
	}

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public final void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return the contentName
	 */
	public final String getContentName() {
		return contentName;
	}

	/**
	 * @param contentName
	 *            the contentName to set
	 */
	public final void setContentName(String contentName) {
		this.contentName = contentName;
	}

	/**
	 * @return the contentDesc
	 */
	public final String getContentDesc() {
		return contentDesc;
	}

	/**
	 * @return the contentUrl
	 */
	public final String getContentUrl() {
		return contentUrl;
	}

	/**
	 * @return the contentImage
	 */
	public final String getContentImage() {
		return contentImage;
	}

	/**
	 * @return the contentTag
	 */
	public final String getContentTag() {
		return contentTag;
	}

	/**
	 * @param contentTag
	 *            the contentTag to set
	 */
	public final void setContentTag(String contentTag) {
		this.contentTag = contentTag;
	}

	public final boolean isSelected() {
		return selected;
	}

	/**
	 * Both constructors leave selected false; this setter is the only way to change it.
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the contentType
	 */
	public final String getContentType() {
		return contentType;
	}

	/**
	 * @return the contentTitle
	 */
	public final String getContentTitle() {
		return contentTitle;
	}

	/**
	 * @param contentTitle
	 *            the contentTitle to set
	 */
	public final void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	/**
	 * @return the contentSubtitle
	 */
	public final String getContentSubtitle() {
		return contentSubtitle;
	}

	/**
	 * @param contentSubtitle
	 *            the contentSubtitle to set
	 */
	public final void setContentSubtitle(String contentSubtitle) {
		this.contentSubtitle = contentSubtitle;
	}

	/**
	 * @return the resId
	 */
	public final String getResId() {
		return resId;
	}

	/**
	 * @return the resName
	 */
	public final String getResName() {
		return resName;
	}

	/**
	 * @return the resDesc
	 */
	public final String getResDesc() {
		return resDesc;
	}

	/**
	 * @return the resUrl
	 */
	public final String getResUrl() {
		return resUrl;
	}

	/**
	 * @return the resTag
	 */
	public final String getResTag() {
		return resTag;
	}

	/**
	 * @return the resRate
	 */
	public final String getResRate() {
		return resRate;
	}

	/**
	 * @return the resLevel
	 */
	public final String getResLevel() {
		return resLevel;
	}

	/**
	 * @return the resFlag
	 */
	public final String getResFlag() {
		return resFlag;
	}

	/**
	 * @return the resExtra
	 */
	public final String getResExtra() {
		return resExtra;
	}

	/**
	 * @return the resLabel
	 */
	public final String getResLabel() {
		return resLabel;
	}

	/**
	 * @return the resHeight
	 */
	public final String getResHeight() {
		return resHeight;
	}


	private boolean first;
	private String index;
	private String desc;

	/*
	 * The fan-zone list calls the 19-argument constructor with its JSON values in the order
	 * resduration, subindex, classcode, resid, tag, classname, resdesc, title, zan, resname,
	 * authorid, authorname, filename, filetype, resdetail, preimgurl, playcounts, preimgwh and
	 * resurl. The accessors below read those values back under the JSON names. classname holds
	 * the 视频/图片 label once setClassname has run, and that label is also the row's tab type.
	 */
	public final String getTimelength() {
		return resId;
	}

	public final String getSubindex() {
		return resName;
	}

	public final String getResIndex() {
		return resName;
	}

	public final String getClasscode() {
		return resDesc;
	}

	public final String getClassid() {
		return resDesc;
	}

	public final String getResid() {
		return contentUrl;
	}

	public final String getClassname() {
		return contentTag;
	}

	public final void setClassname(String classname) {
		this.contentTag = classname;
	}

	public final String getTabType() {
		return contentTag;
	}

	public final String getResdesc() {
		return resImage;
	}

	public final String getTitle() {
		return resTag;
	}

	public final String getResname() {
		return contentImage;
	}

	public final void setResname(String resname) {
		this.contentImage = resname;
	}

	public final String getAuthorname() {
		return resHeight;
	}

	public final String getFiletype() {
		return resRate;
	}

	public final String getResdetail() {
		return resLevel;
	}

	public final String getPreimg() {
		return resFlag;
	}

	public final void setPreimg(String preimg) {
		this.resFlag = preimg;
	}

	public final String getPlaycounts() {
		return resExtra;
	}

	public final String getResurl() {
		return resLabel;
	}

	public final boolean isFirst() {
		return first;
	}

	public final void setFirst(boolean first) {
		this.first = first;
	}

	public final String getIndex() {
		return index;
	}

	public final void setIndex(String index) {
		this.index = index;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

}

/*
 * Models one list row whose constructor fixes its type; each shape fills only its own fields and
 * leaves the rest null or false. resId, resName and owner are set afterwards through setters, and
 * likeCount is the only constructor-set field that can change.
 */
package com.syrotix.weixiamitv.view.item;

import java.util.ArrayList;

/**
 * One row of HomeAdapter; getType() picks the row layout. A comment is type 3, a tab bar of
 * ChildItem type 4, a row of AvatarItem type 5; the others carry only their type.
 */
public final class CommentItem {
	private int type;
	private String userid;
	private String nickname;
	private String time;
	private String comment;
	private String likeCount;
	private String headimgurl;
	private String flag;
	private String state;
	private String id;
	private boolean review;
	private ArrayList tabItems;
	private ArrayList avatarItems;
	private String resId;
	private String resName;
	private boolean owner;

	/**
	 * Used for rows that carry only their type: every text field and both lists stay null.
	 */
	public CommentItem(int type) {
		this.type = type;
	}

	/**
	 * review marks a comment still waiting for approval, which cannot be liked.
	 */
	public CommentItem(String userid, String nickname, String time, String comment, String zan,
			String headimgurl, String flag, String state, String id, boolean review) {
		this.type = 3;
		this.userid = userid;
		this.nickname = nickname;
		this.time = time;
		this.comment = comment;
		// The zan argument is stored as the like count.
		this.likeCount = zan;
		this.headimgurl = headimgurl;
		this.flag = flag;
		this.state = state;
		this.id = id;
		this.review = review;
	}

	/**
	 * The byte argument is not read; it only tells this constructor apart from the avatar-row one,
	 * since both take a single ArrayList.
	 */
	public CommentItem(ArrayList tabItems, byte b) {
		this.type = 4;
		this.tabItems = tabItems;
	}

	public CommentItem(ArrayList avatarItems) {
		this.type = 5;
		this.avatarItems = avatarItems;
	}

	public final int getType() {
		return type;
	}

	public final String getName() {
		return nickname;
	}

	public final String getComment() {
		return comment;
	}

	public final String getTime() {
		return time;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	/**
	 * Replaces the count string, for instance after a like, without touching the other fields.
	 */
	public final void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public final String getId() {
		return id;
	}

	public final String getUserid() {
		return userid;
	}

	public final boolean isReview() {
		return review;
	}

	/**
	 * Null unless the row was built as type 4.
	 */
	public final ArrayList getTabItems() {
		return tabItems;
	}

	/**
	 * Null unless the row was built as type 5.
	 */
	public final ArrayList getAvatarItems() {
		return avatarItems;
	}

	public final String getResId() {
		return resId;
	}

	public final void setResId(String resId) {
		this.resId = resId;
	}

	public final String getResName() {
		return resName;
	}

	public final void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * False until setOwner is called, as no constructor sets it.
	 */
	public final boolean isOwner() {
		return owner;
	}

	public final void setOwner(boolean owner) {
		this.owner = owner;
	}
}

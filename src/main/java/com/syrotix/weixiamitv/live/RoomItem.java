package com.syrotix.weixiamitv.live;

/**
 * One entry of the live tab's series, replay and room lists, filled field by field from the
 * list's JSON. resps is sent only for rooms.
 */
public final class RoomItem {
	public String resDuration;
	public String subIndex;
	public String classCode;
	public String resId;
	public String liveDevId;
	public String className;
	public String title;
	public String resName;
	public String fileName;
	public String resDetail;
	public String preImgUrl;
	public String resUrl;
	public String showType;
	public String liveTitle;
	public String resps;
}

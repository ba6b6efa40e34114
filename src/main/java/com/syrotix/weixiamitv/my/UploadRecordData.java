package com.syrotix.weixiamitv.my;

/**
 * One upload record from the server list, filled field by field from its JSON.
 */
public final class UploadRecordData {
	public String title;
	public String resId;
	public String resName;
	public String userId;
	public String fileType;
	public String resDetail;
	public String preImgUrl;
	public String size;
	public String resUrl;
}

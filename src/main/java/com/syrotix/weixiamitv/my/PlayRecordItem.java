/*
 * Plain holder for one play record parsed by LoadPlayRecordsThread.
 */
package com.syrotix.weixiamitv.my;

public final class PlayRecordItem {

	public String description;

	public String resId;

	public String resName;

	public String userId;

	public String previewImageUrl;
}

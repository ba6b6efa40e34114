package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.view.item.CommentItem;

/**
 * Bound to the Looper of the thread that creates it; worker threads post result codes here so the
 * views are changed on that thread.
 */
final class VideoActivityHandler extends Handler {

	final YCSPAllVideoActivity activity;
	
	VideoActivityHandler(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void handleMessage(Message message) {
    	String text = "";
    	switch (message.what) {
    		// show the cover image if the video has one, otherwise the default background
    		case 122:
    			if (activity.itemVo.getResdetail1() != null && !activity.itemVo.getResdetail1().equals("")) {
    				activity.videoView.videoView.setBackgroundDrawable(activity.previewImage.getDrawable());
    			} else {
    				activity.videoView.videoView
    				.setBackgroundDrawable(
    						activity.getBaseContext()
    						.getResources()
    						.getDrawable(R.drawable.ycsp_bg_circle));
    			}
    			break;
    			
    		// 点赞请求
    		case 121:
    			String likeText = "";
    			// Counted up locally once the server accepts the like; the total is not read back
    			// from the server.
    			activity.likeCount++;
    			// From 10000 on the count is shown in units of 万, e.g. 12345 gives 1.2345 before
    			// roundToTwoDecimals.
    			if (activity.likeCount >= 10000) {
    				double tempValue = activity.likeCount*1.0/10000;
    				tempValue = YCSPAllVideoActivity.roundToTwoDecimals(tempValue);
    				// A double in string concatenation always keeps a decimal point, so exactly
    				// 10000 shows as 1.0万.
    				likeText += tempValue;
    				likeText += "万";
    			} else {
    				likeText += activity.likeCount;
    			}
    			activity.playCountText.setText(likeText);
    			activity.showToast("点赞成功!");
    			break;
    			
    		case 151:
    			activity.showVideoInfo();
    			break;
    		case 161:
    			activity.playVideo();
    			break;
    		case 162:
    			activity.playVideo();
    			break;
    		case 111:
    			activity.loadComments();
    			break;
    		// no (more) list data from the server
    		case 102:
    			activity.commentsJson = "";
    			activity.loadComments();
    			// The list thread advances commentPage before each request, so this tells "everything
    			// loaded" apart from "nothing at all".
    			if (activity.commentPage > activity.commentPageSize) {
    				text = "数据已全部加载完毕！";
    			} else {
    				text = "暂无数据！";
    			}
    			activity.showToast(text);
    			break;
    		// a comment was liked: bump its counter locally
    		case 141:
    			String likeComText = "";
    			// pendingLikePosition must still index the liked comment when this reply arrives.
    			CommentItem item = (CommentItem) activity.dataList.get(activity.pendingLikePosition);
    			if (item.getLikeCount() != null && !item.getLikeCount().toString().equals("")) {
    				// Trims the count before parsing, e.g. "7 " becomes "8".
    				likeComText = Integer.parseInt(item.getLikeCount().toString().trim()) + 1 + "";
    				((CommentItem) activity.dataList.get(activity.pendingLikePosition)).setLikeCount(likeComText);
    			}
    			// Refreshes even when an empty count was left unchanged.
    			activity.refreshList();
    			activity.showToast("点赞成功!");
    			break;
    		case 132:
    			activity.loadingView.hide();
    			break;
    	}
    }
}

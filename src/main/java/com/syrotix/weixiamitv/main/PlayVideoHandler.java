/*
 * Runs on the handler's thread and turns numeric codes from worker threads and callbacks into UI
 * work on PlayVideoNewActivity. The work covers playback, comment reloads, the video background,
 * local comments, the loading view, barrage text and like counts. Each case reads or changes the
 * activity's fields directly, so senders pass only a code; msg.obj is never read.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.vedio.BarrageView;

final class PlayVideoHandler extends Handler
{
	final PlayVideoNewActivity activity;

	PlayVideoHandler(PlayVideoNewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{

		// 161 and 162 both start playback the same way.
		case 161:
			this.activity.playVideo();
			break;

		case 162:
			this.activity.playVideo();
			break;

		// Clears the comment text and reloads. Past the first page the toast says everything is
		// loaded; otherwise it says there is no data.
		case 102:
			this.activity.commentsJson = "";
			this.activity.loadComments();
			if (this.activity.commentPage > this.activity.commentPageSize)
				this.activity.showToast("数据已全部加载完毕！");
			else
				this.activity.showToast("暂无数据！");
			break;

		case 111:
			this.activity.loadComments();
			break;

		case 122:
			// A non-empty resdetail1 makes the preview image's drawable the background; otherwise
			// the bundled test_1 drawable is used.
			if ((this.activity.videoInfo.getResdetail1() != null) && (!this.activity.videoInfo.getResdetail1().equals("")))
				this.activity.videoView.videoView.setBackgroundDrawable(this.activity.previewImage.getDrawable());
			else
				this.activity.videoView.videoView.setBackgroundDrawable(this.activity.getBaseContext().getResources().getDrawable(R.drawable.test_1));
			break;
		case 131:// 评论成功

			String zhuce_nickname = this.activity.nickname;// 昵称
			String zhuce_commentTime = PlayVideoNewActivity.currentTimeText();// 获取当前时间
			String zhuce_commentText = this.activity.bottomDialog.inputField.getText().toString(); // 评论内容
			// The comment is built locally from the nickname, current time and input text and
			// appended at once, so it shows in the list right after posting.
			CommentItem tempComment = new CommentItem("111", zhuce_nickname, zhuce_commentTime, zhuce_commentText, "0", "", "0", "0", "1", true);
			this.activity.commentItems.add(tempComment);
			this.activity.refreshCommentList();
			this.activity.showToast("评论成功，需等待后台审核！");
			break;

		case 132:
			this.activity.loadingView.hide();
			break;

		case 145:
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Each 145 message adds a new full-size BarrageView over the content; earlier ones are
			// not removed here.
			BarrageView bv = new BarrageView(this.activity);
			String content = AppGlobals.danmuText;
			// dataList is set by MessageCallbackHandler with exactly one entry, which is read
			// here; otherwise the global danmuText is used.
			if (this.activity.dataList != null) {
				content = (String) this.activity.dataList.get(0);
			}
			bv.setText(content);
			this.activity.addContentView(bv, params);
			break;

		case 151:
			this.activity.showVideoInfo();
			break;
		case 141:

			// pendingLikePosition must index commentItems; a like count of "7" becomes "8", while
			// an empty count is left as is and the list still refreshes.
			CommentItem tempItem = (CommentItem) this.activity.commentItems.get(this.activity.pendingLikePosition);
			if ((tempItem.getLikeCount() != null) && (!tempItem.getLikeCount().toString().equals(""))) {
				// 点赞人数加一
				int lileComment = Integer.parseInt(tempItem.getLikeCount().toString().trim()) + 1;
				((CommentItem) this.activity.commentItems.get(this.activity.pendingLikePosition)).setLikeCount(lileComment + "");
			}
			// 刷新
			this.activity.refreshCommentList();
			this.activity.showToast("点赞成功!");
			break;
			
		case 121:  //点赞
			this.activity.likeCount++;
			String tempLikeTxt="";
			// From 10000 up, the count is shown in units of 万: 12345 gives 1.2345, which
			// roundToTwoDecimals formats before the suffix is added.
			if(this.activity.likeCount>=10000)
			{
				double lileThousand=this.activity.likeCount/10000.0;
				
				tempLikeTxt=PlayVideoNewActivity.roundToTwoDecimals(lileThousand)+"";
				tempLikeTxt+="万";
			}
			else
				tempLikeTxt=this.activity.likeCount+"";
			this.activity.likeView.setText(tempLikeTxt);
			this.activity.showToast("点赞成功!");
			break;
		}

	}
}

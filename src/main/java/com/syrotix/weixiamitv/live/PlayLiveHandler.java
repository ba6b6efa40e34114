/*
 * Dispatches on message.what to update PlayLiveActivity's UI. The cases reload comments, show
 * video info or the ad URL, switch between the comment and share tabs, append a just-posted
 * comment, and raise the like count of the video or of one comment. It reads and writes the
 * activity's fields directly, so those fields must be set before a message is sent, such as
 * clickedPosition before 141.
 */
package com.syrotix.weixiamitv.live;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.view.item.CommentItem;

final class PlayLiveHandler
        extends Handler
{
    final PlayLiveActivity activity;

    PlayLiveHandler(PlayLiveActivity playLiveActivity)
    {
        activity = playLiveActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 111:
                activity.loadComments();
                break;
            case 151:
                activity.showVideoInfo();
                break;
            case 161:
                activity.showAdUrl();
                break;
            case 122:
                System.out.println("这边设置全屏图片背景");
                // The result of equals is discarded, so this case only logs and leaves the UI
                // unchanged.
                if (activity.commentInfoView.getResdetail1() != null)
                {
                    activity.commentInfoView.getResdetail1().equals("");
                }
                break;
            case 102:
                // Cleared before reloading. On the first page the toast reports no data; beyond it,
                // that everything has loaded (currentPage has already moved on by a page).
                activity.commentsJson = "";
                activity.loadComments();
                // Example: with pageSize 10, a currentPage of 10 gives the no-data toast and 20
                // gives the all-loaded toast.
                if (activity.currentPage <= activity.pageSize)
                {
                    activity.showToast("暂无数据！");
                }
                else
                {
                    activity.showToast("数据已全部加载完毕！");
                }
                return;
            // Cases 1 and 2 mark the chosen tab yellow and the other white.
            case 1:
                activity.commentTab.setTextColor(Color.YELLOW);
                activity.shareTab.setTextColor(Color.WHITE);
                // The other tab's pending runnable is removed from messageHandler before the
                // chosen task runs on a new thread.
                activity.messageHandler.removeCallbacks(activity.loadTask);
                new Thread(activity.refreshTask).start();
                return;
            case 2:
                activity.commentTab.setTextColor(Color.WHITE);
                activity.shareTab.setTextColor(Color.YELLOW);
                this.activity.messageHandler.removeCallbacks(activity.refreshTask);
                new Thread(this.activity.loadTask).start();
                return;
            case 131:
            {
                String nickname = this.activity.nickname;
                String commentTime = PlayLiveActivity.currentTimeString();
                String commentText = this.activity.commentInput.getText().toString();
                // The comment is built locally from the nickname, the current time and the input
                // text so it shows without a reload; the text is read before the input is cleared
                // below.
                CommentItem newComment = new CommentItem("111", nickname, commentTime, commentText, "0", "", "0", "0", "1", true);
                this.activity.commentItems.add(newComment);
                this.activity.refreshCommentList();
                this.activity.commentInput.setText("");
                this.activity.showToast("评论成功，需等待后台审核！");
                return;
            }
            case 121:
            {
                // This counter is the video's like total shown in praiseText: it is raised by one,
                // then formatted.
                activity.listPosition = (1 + activity.listPosition);
                String countText;
                if (activity.listPosition >= 10000)
                {
                    // Example: 12345 gives 1.2345, which passes through formatDouble and is shown
                    // followed by 万 and 次; 9999 is shown as 9999次.
                    double countInTenThousands = activity.listPosition / 10000.0D;
                    countInTenThousands = PlayLiveActivity.formatDouble(countInTenThousands);
                    String numberText = new StringBuilder("").append(countInTenThousands).toString();
                    countText = new StringBuilder(numberText).append("万").toString();
                }
                else
                {
                    countText = new StringBuilder("").append(activity.listPosition).toString();
                }
                String likeText = new StringBuilder(countText).append("次").toString();
                this.activity.praiseText.setText(likeText);
                this.activity.showToast("点赞成功!");
                return;
            }
            case 141:
            {
                // clickedPosition must be a valid index into commentItems.
                CommentItem clickedComment = (CommentItem) this.activity.commentItems.get(activity.clickedPosition);
                if ((clickedComment.getLikeCount() != null) && (!clickedComment.getLikeCount().toString().equals("")))
                {
                    // A count of "7" becomes "8"; a non-numeric count throws
                    // NumberFormatException, which is not caught here.
                    int zanCount = Integer.parseInt(clickedComment.getLikeCount().toString().trim());
                    zanCount++;
                    CommentItem updatedComment = (CommentItem) this.activity.commentItems.get(activity.clickedPosition);
                    String zanText = String.valueOf(zanCount);
                    updatedComment.setLikeCount(zanText);
                }
                // The list refreshes and the toast shows even when the count was blank and nothing
                // changed.
                this.activity.refreshCommentList();
                this.activity.showToast("点赞成功!");
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Runs on the Looper of the thread that built it and turns the integer codes posted by the video
 * screen's request threads, timers and callbacks into UI changes on the activity. Codes 101, 102
 * and 111 share one path. The first two refresh the comment list, then all three test the flags
 * set by the list, paged and resource-list requests; once all three are set, they are cleared and
 * loadEpisodeList runs. Every other code updates one part of the screen: a count, the cover, the
 * loading view, the barrage or the video detail and URL.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.R;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.vedio.BarrageView;
import com.syrotix.weixiamitv.view.item.CommentItem;

final class VideoEventHandler extends Handler {
    VideoEventHandler(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    // Message codes are posted by the request threads and timers of the activity
    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        Object obj = message.obj;
        switch (i) {
            case 101:
            case 102:
                activity.refreshComments();
                // An answer with no list counts for the gate too, so it goes on to 111.
            case 111:
                // Load the episode list once all three requests have answered
                if (activity.isLandscape && activity.isLoggedIn && activity.isFavorited)
                {
                    // Clearing the flags first means three fresh answers are needed before
                    // loadEpisodeList runs again.
                    activity.isFavorited = false;
                    activity.isLoggedIn = false;
                    activity.isLandscape = false;
                    activity.loadEpisodeList();
                }
                break;
            case 121:
            {
                // Adds one to playCount and shows it. Below 10000 it is the plain number, so 41
                // becomes 42. From 10000 up it is divided by 10000, so 12345 gives 1.2345, which
                // goes through roundToOneDecimal and gets a suffix character.
                activity.playCount = activity.playCount + 1;
                String s;
                if (activity.playCount >= 10000)
                {
                    double d = activity.playCount / 10000D;
                    double rounded = YCSPVideoActivity.roundToOneDecimal(d);
                    s = (new StringBuilder(String.valueOf((new StringBuilder(String.valueOf("")).append(rounded).toString())))).append("\u4E07").toString();
                } else
                {
                    s = (new StringBuilder(String.valueOf(""))).append(activity.playCount).toString();
                }
                s = (new StringBuilder(String.valueOf(s))).toString();
                activity.favoriteView.setText(s);
                activity.showToast("\u70B9\u8D5E\u6210\u529F!");
                break;
            }
            case 122:
                // A non-empty resdetail1 puts the cover image's drawable behind the video;
                // otherwise the video_cover_default color is used.
                if (activity.videoInfo.getResdetail1() != null && !activity.videoInfo.getResdetail1().equals(""))
                {
                    activity.videoView.videoView.setBackgroundDrawable(activity.coverImage.getDrawable());
                    break;
                }
                activity.videoView.videoView.setBackgroundDrawable(activity.getBaseContext().getResources().getDrawable(R.color.video_cover_default));
                break;
            case 131:
            {
                String s = activity.nickname;
                String s1 = YCSPVideoActivity.currentTime();
                String s2 = activity.bottomDialog.inputField.getText().toString();
                // The new row takes the activity's nickname, the current time and the bottom
                // dialog's current text; all other arguments are fixed literals.
                CommentItem commentitem = new CommentItem("111", s, s1, s2, "0", "", "0", "0", "1", true);
                activity.adapterItems.add(commentitem);
                activity.refreshComments();
                activity.showToast("\u8BC4\u8BBA\u6210\u529F\uFF0C\u9700\u7B49\u5F85\u540E\u53F0\u5BA1\u6838\uFF01");
                break;
            }
            case 132:
                activity.loadingView.hide();
                break;
            case 141:
            {
                // Works on the item at currentPosition: a like count of 7 is stored as 8, and text
                // that is not a whole number after trimming makes parseInt throw
                // NumberFormatException.
                CommentItem commentitem = (CommentItem)activity.adapterItems.get(activity.currentPosition);
                if (commentitem.getLikeCount() != null && !commentitem.getLikeCount().toString().equals(""))
                {
                    int i1 = Integer.parseInt(commentitem.getLikeCount().toString().trim()) + 1;
                    CommentItem praisedItem = (CommentItem)activity.adapterItems.get(activity.currentPosition);
                    String s = String.valueOf(i1);
                    praisedItem.setLikeCount((new StringBuilder(s)).toString());
                }
                activity.refreshComments();
                activity.showToast("\u70B9\u8D5E\u6210\u529F!");
                break;
            }
            case 145:
            {
                StatService.onEvent(activity, "20160805163805", "pass", 1);
                ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                BarrageView barrageview = new BarrageView(activity);
                String s3;
                // The barrage text is the first entry of relatedList when that list is set, else
                // AppGlobals.danmuText; the view is then laid over the whole content area.
                if (activity.relatedList != null)
                {
                    s3 = (String)activity.relatedList.get(0);
                } else
                {
                    s3 = AppGlobals.danmuText;
                }
                barrageview.setText(s3);
                activity.addContentView(barrageview, layoutparams);
                break;
            }
            case 151:
                activity.loadVideoDetail();
                break;
            // Codes 161 and 162 both lead to loadVideoUrl.
            case 161:
                activity.loadVideoUrl();
                break;
            case 162:
                activity.loadVideoUrl();
                break;
            default:
                break;
        }
    }

    final YCSPVideoActivity activity;
}

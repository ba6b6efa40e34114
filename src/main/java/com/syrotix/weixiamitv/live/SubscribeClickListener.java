/*
 * Click handler with the same effect as CollectClickListener. A logged-in user starts a
 * VideoLikeStateTask for the resource with flag "1"; anyone else goes to LoginActivity with
 * classtype PlayVideoNewActivity.
 */
package com.syrotix.weixiamitv.live;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class SubscribeClickListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    SubscribeClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        VideoLikeStateTask likeStateTask = new VideoLikeStateTask(this.activity);
        // A null or empty account is treated as not logged in; the task object is created either
        // way.
        if ((this.activity.account != null) && (!this.activity.account.equals("")))
        {
            VideoLikeStateTask.setParams(likeStateTask, this.activity.resId, this.activity.account, "1");
            likeStateTask.start();
        }
        else
        {
            Intent loginIntent = new Intent(this.activity, LoginActivity.class);
            loginIntent.putExtra("classtype", "PlayVideoNewActivity");
            this.activity.startActivity(loginIntent);
        }
    }
}

/*
 * Click handler that starts a VideoLikeStateTask for the activity's resource with flag "1" when a
 * user is logged in, and otherwise opens LoginActivity.
 */
package com.syrotix.weixiamitv.live;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class CollectClickListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    CollectClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The task is built before the login check, so it exists even when the login screen opens
        // instead.
        VideoLikeStateTask likeStateTask = new VideoLikeStateTask(this.activity);
        // A null or empty account counts as logged out.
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

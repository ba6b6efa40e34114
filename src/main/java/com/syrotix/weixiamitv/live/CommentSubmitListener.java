/*
 * Click handler for submitting a comment. Blank input gets a toast, and a logged-out user is sent
 * to LoginActivity. For a logged-in user it hides the keyboard, calls sendComment and starts a
 * PostCommentTask with the resource id, account, class code and trimmed text.
 */
package com.syrotix.weixiamitv.live;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class CommentSubmitListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    CommentSubmitListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The emptiness check uses the trimmed text, so input of only spaces is rejected here.
        if ((this.activity.commentInput.getText() != null) && (!this.activity.commentInput.getText().toString().trim().equals("")))
        {
            // The trimmed text is captured before sendComment or the task runs, so what gets
            // posted is fixed here.
            String commentText = this.activity.commentInput.getText().toString().trim();
            // A null or empty account counts as not logged in.
            if ((this.activity.account != null) && (!this.activity.account.equals("")))
            {
                // Order: hide the keyboard, call sendComment on the activity, then hand the text
                // to the task and start it.
                PlayLiveActivity.hideSoftInput(this.activity);
                this.activity.sendComment();
                PostCommentTask postCommentTask = new PostCommentTask(this.activity);
                PostCommentTask.setParams(postCommentTask, this.activity.resId, this.activity.account, this.activity.classCode, commentText);
                postCommentTask.start();
            }
            else
            {
                Intent loginIntent = new Intent(this.activity, LoginActivity.class);
                loginIntent.putExtra("classtype", "PlayVideoNewActivity");
                this.activity.startActivity(loginIntent);
            }
        }
        else
        {
            // Shown for null, empty or whitespace-only input; the toast says the comment may not
            // be empty.
            this.activity.showToast("评论内容不能为空!");
        }
    }
}

/*
 * Handles the send button of the inline comment field. Blank or whitespace-only text shows a
 * toast, and a user with no account is sent to LoginActivity. Otherwise the keyboard is hidden,
 * sendComment runs and a CommentPostThread posts the trimmed text. Unlike the dialog version, it
 * applies no word filter and logs no analytics event.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class CommentSubmitListener implements View.OnClickListener {
	final PlayVideoNewActivity activity;

	CommentSubmitListener(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		if (activity.commentEdit.getText() == null
				|| activity.commentEdit.getText().toString().trim().equals("")) {
			activity.showToast("评论内容不能为空!");
		} else {
			// Trimming means that "  hi " is sent as "hi".
			final String comment = activity.commentEdit.getText().toString().trim();
			if (activity.account == null || activity.account.equals("")) {
				Intent it = new Intent(activity, LoginActivity.class);
				it.putExtra("classtype", "PlayVideoNewActivity");
				activity.startActivity(it);
			} else {
				activity.hideKeyboardFromView();
				activity.sendComment();
				activity.threadPostComment = new CommentPostThread(activity);
				activity.threadPostComment.resId = activity.resId;
				activity.threadPostComment.userId = activity.account;
				activity.threadPostComment.extraId = activity.classCode;
				activity.threadPostComment.comment = comment;
				activity.threadPostComment.setUncaughtExceptionHandler(activity.crashHandler);
				activity.threadPostComment.start();
			}
		}
	}
}

/*
 * Handles the send button of the bottom comment dialog. Empty input shows a toast, and so does
 * text containing any word from AppGlobals.filterWords. A user with no account is sent to
 * LoginActivity, with classtype "PlayVideoNewActivity" in the extras. Otherwise the dialog closes
 * and a CommentPostThread posts the trimmed text.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class CommentFilterSubmitListener implements View.OnClickListener {
	final PlayVideoNewActivity activity;

	CommentFilterSubmitListener(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {

		boolean isFilter = false;
		if (activity.bottomDialog.inputField.getText() == null
				|| activity.bottomDialog.inputField.getText().toString()
						.trim().equals("")) {
			activity.showToast("评论内容不能为空!");
		} else {

			// reject comments containing any filtered word
			for(int i=0;i<AppGlobals.filterWords.size();i++){
				
				// This is a plain substring match, so a filter word "ab" rejects "xaby". The loop
				// stops at the first hit, leaving isFilter true.
				isFilter = activity.bottomDialog.inputField.getText().toString().contains((CharSequence) AppGlobals.filterWords.get(i));
				if(isFilter){
					break;
				}
			}

			if(isFilter){
				
				activity.showToast("根据国家法律规定，不能包含敏感内容，请重新输入！!");
			}else{
				
				// Trimmed here; the filter check above uses the raw text.
				final String comment = activity.bottomDialog.inputField.getText().toString().trim();
				if (activity.account == null || activity.account.equals("")) {
					Intent it = new Intent(activity, LoginActivity.class);
					it.putExtra("classtype", "PlayVideoNewActivity");
					activity.startActivity(it);
				} else {
					activity.hideKeyboard();
					activity.bottomDialog.cancel();
					activity.sendComment();
					
					// An analytics event is logged only when jumpType is "4" or "5", with a
					// different event for each; any other value, or null, logs nothing.
					if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("4")){
						StatService.onEvent(activity, "20160809095809", "pass",1);
					}else if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("5")){
						StatService.onEvent(activity, "20160809100012", "pass",1);
					}
					
					activity.threadPostComment = new CommentPostThread(activity);
					activity.threadPostComment.resId = activity.resId;
					activity.threadPostComment.userId = activity.account;
					activity.threadPostComment.extraId = activity.classCode;
					activity.threadPostComment.comment = comment;
					// Errors thrown inside the thread go to the activity's crash handler. It is
					// attached before start() so that it covers the whole run.
					activity.threadPostComment.setUncaughtExceptionHandler(activity.crashHandler);
					activity.threadPostComment.start();
				}
			}
		}
	}
}

/*
 * Handles clicks on the change-password screen; only the header back button is matched, closing
 * the activity, and other view ids do nothing.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.R;
import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity) {
		this.activity = changePasswordActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_head_back_btn:
			this.activity.finish();
			break;
		}
	}
}

package com.syrotix.weixiamitv.my;

import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity) {
		this.activity = changePasswordActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case 2131427447:
			this.activity.finish();
			break;
		}
	}
}

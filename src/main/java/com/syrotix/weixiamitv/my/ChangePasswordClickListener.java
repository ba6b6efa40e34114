package com.syrotix.weixiamitv.my;

import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity paramChangePasswordActivity) {
		this.activity = paramChangePasswordActivity;
	}

	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		case 2131427447:
			this.activity.finish();
			break;
		}
	}
}

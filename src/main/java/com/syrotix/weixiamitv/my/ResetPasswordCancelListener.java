/*
 * Finishes ResetPasswordActivity when the view this listener is attached to is clicked; nothing is
 * saved first.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;

final class ResetPasswordCancelListener implements OnClickListener {
	final ResetPasswordActivity activity;

	ResetPasswordCancelListener(ResetPasswordActivity resetPasswordActivity) {
		activity = resetPasswordActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}

/*
 * Starts a ResetPasswordRequestThread only when the new and confirm password fields hold identical
 * text; otherwise it shows a mismatch toast.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ResetPasswordSubmitListener implements OnClickListener {
	final ResetPasswordActivity activity;

	ResetPasswordSubmitListener(ResetPasswordActivity resetPasswordActivity) {
		activity = resetPasswordActivity;
	}

	@Override
	public final void onClick(View v) {
		// The comparison is exact on the text, so two empty fields match and still start the
		// request.
		if (activity.newPasswordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString())) {

			new ResetPasswordRequestThread(activity).start();
		} else {
			Toast.makeText(activity.getApplicationContext(), "输入密码不一致",
					Toast.LENGTH_SHORT).show();
		}
	}
}

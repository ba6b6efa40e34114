/*
 * Sixty-second countdown that ticks each second, keeping sendCodeView unclickable and showing the
 * seconds left, then restores its text and clickability when it finishes.
 */
package com.syrotix.weixiamitv.my;

import android.os.CountDownTimer;

final class RegisterCountDownTimer extends CountDownTimer {
	final RegisteredActivity activity;

	public RegisterCountDownTimer(RegisteredActivity registeredActivity) {
		super(60000, 1000);
		activity = registeredActivity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeView.setClickable(false);
		// Integer division truncates, so 59,500 ms remaining shows 59.
		activity.sendCodeView.setText(millisUntilFinished / 1000 + " 秒后重新发送"); //$NON-NLS-1$
	}

	@Override
	public final void onFinish() {
		activity.sendCodeView.setText("重新获取验证码"); //$NON-NLS-1$
		activity.sendCodeView.setClickable(true);
	}
}

/*
 * Sixty-second countdown that ticks each second, disabling backLink and showing the remaining
 * seconds, then restores its text and makes it clickable again at the end.
 */
package com.syrotix.weixiamitv.my;

import android.os.CountDownTimer;

final class RetrieveCountDownTimer extends CountDownTimer {
	final RetrievePasswordActivity activity;

	public RetrieveCountDownTimer(RetrievePasswordActivity retrievePasswordActivity) {
		super(60000, 1000);
		activity = retrievePasswordActivity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.backLink.setClickable(false);
		// Integer division truncates, so 30,999 ms left shows 30.
		activity.backLink.setText(millisUntilFinished / 1000 + " 秒后重新发送"); //$NON-NLS-1$
	}

	@Override
	public final void onFinish() {
		activity.backLink.setText("重新获取验证码"); //$NON-NLS-1$
		activity.backLink.setClickable(true);
	}
}

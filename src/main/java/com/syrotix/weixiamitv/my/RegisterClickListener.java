/*
 * Dispatches clicks on the registration screen by view id. Back finishes the activity, send-code
 * requests an SMS code for country code 86 and starts registerHelper, and register checks the
 * inputs before starting a RegisterRequestThread.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;

import cn.smssdk.SMSSDK;

final class RegisterClickListener implements OnClickListener {
	final RegisteredActivity activity;

	RegisterClickListener(RegisteredActivity registeredActivity) {
		activity = registeredActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_base_back:
			activity.finish();
			break;
		case R.id.register_code_btn_send:
			String phoneNumber = activity.phoneInput.getText().toString();
			SMSSDK.getVerificationCode("86", phoneNumber); //$NON-NLS-1$

			// 输入手机号的条件
			if (phoneNumber.length() != 11) {
				Toast.makeText(activity.getApplicationContext(),
						"请输入正确的手机号码", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
				break;
			}
			// Reached only when the number has exactly 11 characters; a 10-digit entry shows the
			// toast above and breaks out before registerHelper starts.
			activity.registerHelper.start();
			break;
		case R.id.register_btn_register:
			// The checks run in order: a password of at least 6 characters, a code of exactly 4
			// characters, then the agreement box. The first failure shows its toast and stops.
			if (activity.passwordInput.getText().length() < 6) {
				Toast.makeText(activity.getApplicationContext(),
						"密码长度太短", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
				break;
			}
			if (activity.codeInput.getText().toString().length() != 4) {
				Toast.makeText(activity.getApplicationContext(),
						"输入验证码有误", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
				break;
			}
			if (activity.agreeCheckBox.isChecked()) {
				new RegisterRequestThread(activity).start();
				break;
			}
			Toast.makeText(activity.getApplicationContext(),
					"请阅读并接受用户协议", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
			break;
		default:
			break;
		}
	}
}

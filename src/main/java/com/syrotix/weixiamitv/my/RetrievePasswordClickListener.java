/*
 * Handles clicks on the password-retrieval screen by view id. Back finishes it, send-code requests
 * an SMS code and starts smsHelper when the number passes isValidPhone, and next opens
 * ResetPasswordActivity once a 4-character code is entered.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;

import cn.smssdk.SMSSDK;

final class RetrievePasswordClickListener implements OnClickListener {
	final RetrievePasswordActivity activity;

	RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity) {
		activity = retrievePasswordActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.retrieve_base_back:
			activity.finish();
			break;
		case R.id.retrieve_code_btn_send:
			String phoneNumber = activity.phoneInput.getText().toString();
			SMSSDK.getVerificationCode("86", phoneNumber); //$NON-NLS-1$

			// The empty check runs first, so isValidPhone is never called with an empty string.
			if (phoneNumber.equals("") //$NON-NLS-1$
					|| !RetrievePasswordActivity.isValidPhone(phoneNumber)) {
				Toast.makeText(activity.getApplicationContext(),
						"请输入正确的手机号码", Toast.LENGTH_SHORT) //$NON-NLS-1$
						.show();
			} else {
				activity.smsHelper.start();
			}

			break;
		case R.id.retrieve_btn_next:
			if (activity.codeInput.getText().toString().length() != 4) {
				Toast.makeText(activity.getApplicationContext(),
						"请输入正确的验证码", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
			} else {
				Intent intent = new Intent();
				// The number is read again from phoneInput here, so the phoneNumber extra holds
				// whatever the field contains at this click.
				intent.putExtra("phoneNumber", activity.phoneInput.getText() //$NON-NLS-1$
						.toString());
				intent.setClass(activity,
						ResetPasswordActivity.class);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}

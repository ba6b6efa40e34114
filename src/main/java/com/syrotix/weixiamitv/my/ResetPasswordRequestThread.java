package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordRequestThread extends Thread {
	final ResetPasswordActivity activity;

	ResetPasswordRequestThread(ResetPasswordActivity resetPasswordActivity) {
		activity = resetPasswordActivity;
	}

	@Override
	public final void run() {
		Logger.error("begin request"); //$NON-NLS-1$

		ApiClient client = new ApiClient();

		JSONObject json = new JSONObject();
		try {
			json.put("userid", activity.phoneNumber); //$NON-NLS-1$
			json.put("password", ResetPasswordActivity.md5Hex(activity.newPasswordInput.getText() //$NON-NLS-1$
					.toString()));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		client.request(CodeConstants.code504, json);
	}
}

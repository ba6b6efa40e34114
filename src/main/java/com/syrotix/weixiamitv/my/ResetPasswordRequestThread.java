/*
 * Sends the new password to the server from a background thread and reports the outcome on the UI
 * thread. The request carries phoneNumber as userid and the md5 of newPasswordInput, and the
 * reply's message.result decides the toast.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.widget.Toast;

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
			json.put("password", LoginActivity.md5(activity.newPasswordInput.getText() //$NON-NLS-1$
					.toString()));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Starts as an empty string, so a malformed reply, or one without a message object
		// (getJSONObject throws), ends in the failure toast rather than a null dereference.
		String result = "";
		try {
			result = new JSONObject(client.request(CodeConstants.code504, json))
					.getJSONObject("message").optString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 只有服务器接受后才算重置成功
		final boolean success = result.equals("success");
		// Toasts and startActivity are posted with runOnUiThread because this method runs on a
		// worker thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success) {
					Toast.makeText(activity.getApplicationContext(), "密码重置成功",
							Toast.LENGTH_SHORT).show();

					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity.getApplicationContext(), "密码重置失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}

/*
 * Sends the registration request off the UI thread and passes the outcome back through
 * activity.handler. The body holds userid from phoneInput, the md5 of the password and usertype 1.
 * The raw reply is stored in activity.phoneNumber and message.result in activity.password, then a
 * Message with arg1 = 1 is sent, the case RegisterResultHandler reacts to.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterRequestThread extends Thread {
	final RegisteredActivity activity;

	RegisterRequestThread(RegisteredActivity registeredActivity) {
		activity = registeredActivity;
	}

	@Override
	public final void run() {
		Logger.error("begin request"); //$NON-NLS-1$

		ApiClient client = new ApiClient();

		JSONObject json = new JSONObject();
		try {
			json.put("userid", //$NON-NLS-1$
					activity.phoneInput.getText().toString());
			json.put("password", LoginActivity.md5(activity.passwordInput.getText() //$NON-NLS-1$
					.toString()));
			json.put("usertype", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		activity.phoneNumber = client.request(CodeConstants.code501, json);

		JSONObject jsonData = null;

		try {
			jsonData = new JSONObject(activity.phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If the reply is not valid JSON or lacks a message object, password keeps its previous
		// value and the message is still sent.
		if (jsonData != null) {
			JSONObject dataObj = null;
			dataObj = jsonData.optJSONObject("message"); //$NON-NLS-1$
			if (dataObj != null) {
				activity.password = dataObj.optString("result"); //$NON-NLS-1$
			}
		}

		Message msg = new Message();
		msg.arg1 = 1;
		activity.handler.sendMessage(msg);
	}
}

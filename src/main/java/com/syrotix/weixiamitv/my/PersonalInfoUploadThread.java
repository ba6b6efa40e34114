/*
 * Sends the profile on a worker thread. It gathers birthday, sex, province, city, user id, phone
 * and nickname into one JSON object and posts it under code506. It then posts arg1 1 to the
 * activity's uploadHandler.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalInfoUploadThread extends Thread {
	final PersonalInfoActivity activity;

	PersonalInfoUploadThread(PersonalInfoActivity personalInfoActivity) {
		this.activity = personalInfoActivity;
	}

	public final void run() {
		Logger.error("begin request");

		ApiClient apiClient = new ApiClient();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("birthday", this.activity.birthdayText.getText().toString());
			jsonObject.put("sex", this.activity.sexText.getText().toString());
			// District is displayed but not sent; only province and city go up.
			jsonObject.put("province", this.activity.currentProvince);
			jsonObject.put("city", this.activity.currentCity);
			jsonObject.put("userid", this.activity.userId);
			jsonObject.put("phone", this.activity.accountText.getText().toString());
			jsonObject.put("nickname", this.activity.nicknameInput.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The reply is not read, so the handler message follows whether or not the server accepted
		// the data.
		apiClient.request(CodeConstants.code506, jsonObject);

		Message message = new Message();
		message.arg1 = 1;
		activity.uploadHandler.sendMessage(message);
	}
}

package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalInfoUploadThread extends Thread {
	final PersonalInfoActivity activity;

	PersonalInfoUploadThread(PersonalInfoActivity paramPersonalInfoActivity) {
		this.activity = paramPersonalInfoActivity;
	}

	public final void run() {
		Logger.error("begin request");

		ApiClient localApiClient = new ApiClient();
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("birthday", this.activity.birthdayText.getText().toString());
			localJSONObject.put("sex", this.activity.sexText.getText().toString());
			localJSONObject.put("province", this.activity.currentProvince);
			localJSONObject.put("city", this.activity.currentCity);
			localJSONObject.put("userid", this.activity.userId);
			localJSONObject.put("phone", this.activity.accountText.getText().toString());
			localJSONObject.put("nickname", this.activity.nicknameInput.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		localApiClient.request(CodeConstants.code506, localJSONObject);

		Message localMessage = new Message();
		localMessage.arg1 = 1;
		activity.uploadHandler.sendMessage(localMessage);
	}
}

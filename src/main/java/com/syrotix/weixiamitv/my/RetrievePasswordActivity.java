/*
 * Retrieve-password form. It binds the phone and code inputs, sends taps on the send-code, back
 * and next views to RetrievePasswordClickListener instances, and offers an 11-digit phone check.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends Activity {
	EditText phoneInput;// 手机号
	EditText codeInput;// 验证码
	TextView backLink;// 发送验证码
	CountDownTimer smsHelper = new RetrieveCountDownTimer(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepassword);
		phoneInput = (EditText) findViewById(R.id.retrieve_et_phone);
		codeInput = (EditText) findViewById(R.id.retrieve_et_code);
		backLink = (TextView) findViewById(R.id.retrieve_code_btn_send);
		backLink.setOnClickListener(new RetrievePasswordClickListener(this));
		findViewById(R.id.retrieve_base_back).setOnClickListener(new RetrievePasswordClickListener(this));
		findViewById(R.id.retrieve_btn_next).setOnClickListener(new RetrievePasswordClickListener(this));
	}

	/* 11位手机号 */
	static boolean isValidPhone(String phone) {
		// matches needs the whole string to fit: "1" followed by exactly ten digits. So
		// 12345678901 passes, while ten digits or a leading "+86" fail.
		return phone.matches("1\\d{10}");
	}
}

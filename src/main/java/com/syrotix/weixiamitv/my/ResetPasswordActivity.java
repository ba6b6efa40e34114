/*
 * Reset-password form. It takes the account from the "phoneNumber" extra, binds the two password
 * inputs, and hands submit and back to their own listeners.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.syrotix.weixiamitv.R;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends Activity {
	String phoneNumber;// 账号
	EditText newPasswordInput;// 新密码
	EditText confirmPasswordInput;// 确认密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// getStringExtra gives null when the caller sent no "phoneNumber" extra.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		newPasswordInput = (EditText) findViewById(R.id.reset_et_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.reset_et_confirm_password);
		findViewById(R.id.reset_btn_submit).setOnClickListener(new ResetPasswordSubmitListener(this));
		findViewById(R.id.reset_base_back).setOnClickListener(new ResetPasswordCancelListener(this));
	}
}

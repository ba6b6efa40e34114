/*
 * Registration form. It binds the phone, password, code and agreement inputs, and gives the
 * send-code, back and register views each their own RegisterClickListener. The countdown timer and
 * the handler are built with the activity itself, before onCreate runs.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

/**
 * 注册页面
 */
public class RegisteredActivity extends Activity {
	EditText phoneInput;// 手机号
	EditText passwordInput;// 密码
	EditText codeInput;// 验证码
	CheckBox agreeCheckBox;// 用户协议
	TextView sendCodeView;// 发送验证码
	/**
	 * Created at field initialisation, so it exists before any view is bound.
	 */
	CountDownTimer registerHelper = new RegisterCountDownTimer(this);
	String phoneNumber;// 注册请求的返回
	String password;// 返回的result
	Handler handler = new RegisterResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);
		phoneInput = (EditText) findViewById(R.id.register_et_phone);
		passwordInput = (EditText) findViewById(R.id.register_et_password);
		codeInput = (EditText) findViewById(R.id.register_et_code);
		agreeCheckBox = (CheckBox) findViewById(R.id.register_cb_agree);
		sendCodeView = (TextView) findViewById(R.id.register_code_btn_send);
		sendCodeView.setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.register_base_back).setOnClickListener(new RegisterClickListener(this));
		// All three listeners are the same class, given only the activity.
		findViewById(R.id.register_btn_register).setOnClickListener(new RegisterClickListener(this));
	}
}

/*
 * Runs the login screen: onCreate hands every clickable view to its own LoginClickListener and
 * reads the "classtype" extra. Third-party sign-in goes through authorize, which either signs in
 * at once when the platform already holds a user id or registers this activity as the listener and
 * asks for the user's info. onComplete, onCancel and onError report back by posting what-codes
 * through UIHandler to handleMessage, which only shows toasts. Both sign-in paths end in
 * loginWithPlatform, which builds a small JSON reply and passes it to QqUserInfoListener. QQ
 * sign-in results arrive through onActivityResult. The class also provides an MD5 hex helper and a
 * press-back-twice exit.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.framework.utils.UIHandler;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.BasesActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends BasesActivity implements
		PlatformActionListener, Handler.Callback, View.OnClickListener {

	EditText accountInput;
	EditText passwordInput;
	private Button loginButton;
	private TextView registerText;
	private TextView forgotPasswordText;
	private ImageView qqIcon;// qq登陆按钮
	private ImageView weiboIcon;// 新浪微博登陆按钮
	private ImageView wechatIcon;// 微信登陆按钮
	public Tencent tencent;// 腾讯QQ验证对象
	UserInfo userInfo;
	public String wechatImgUrl;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	public String accountPassword;
	String verifyCode;
	String phoneNumber;
	public String accountName;
	public String wechatName;
	public String classType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ShareSDK.initSDK(this);
		registerText = (TextView) findViewById(R.id.loginTv_register);
		forgotPasswordText = (TextView) findViewById(R.id.loginTv_forgetPwd);
		loginButton = (Button) findViewById(R.id.loginBtn_login);
		accountInput = (EditText) findViewById(R.id.loginEt_number);
		passwordInput = (EditText) findViewById(R.id.loginEt_passWord);
		qqIcon = (ImageView) findViewById(R.id.login_qq);
		weiboIcon = (ImageView) findViewById(R.id.login_sina);
		wechatIcon = (ImageView) findViewById(R.id.login_wechat);

		// Each view gets a separate listener instance, and all of them hold this activity.
		registerText.setOnClickListener(new LoginClickListener(this));
		forgotPasswordText.setOnClickListener(new LoginClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		qqIcon.setOnClickListener(new LoginClickListener(this));
		weiboIcon.setOnClickListener(new LoginClickListener(this));
		wechatIcon.setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.loginBack).setOnClickListener(new LoginClickListener(this));

		// Null when the starting intent has no "classtype" extra.
		classType = getIntent().getStringExtra("classtype");

	}

	/* 第三方平台授权：已授权则直接通知，否则请求用户信息 */
	static void authorize(LoginActivity activity, Platform platform) {
		if (platform.isValid()
				&& !TextUtils.isEmpty(platform.getDb().getUserId())) {
			UIHandler.sendEmptyMessage(HANDLER_USER_EXIST, activity);
			activity.notifyLoginResult(platform.getName());
			activity.loginWithPlatform(platform);
		} else {
			// The listener has to be set before showUser, because the platform's answer arrives
			// later through onComplete, onError or onCancel on this activity.
			platform.setPlatformActionListener(activity);
			platform.SSOSetting(true);
			platform.showUser(null);
		}
	}

	/**
	 * Left empty; taps are handled by the LoginClickListener instances set in onCreate.
	 */
	@Override
	public void onClick(View v) {

	}

	Handler handler = new LoginResultHandler(this);

	@Override
	public void onCancel(Platform platform, int action)// 取消事件
	{
		// Only the user-info action is reported; a cancel of any other action produces no message.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(HANDLER_AUTHOR_CANCEL, this);
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res)// 成功事件
	{

		// Matches the already-authorized branch of authorize, except that the first toast is
		// "complete" instead of "user exists": a status toast, then a toast with the platform
		// name, then the sign-in.
		if (action == Platform.ACTION_USER_INFOR) {
			// 发送跳转到登陆事件
			UIHandler.sendEmptyMessage(HANDLER_AUTHOR_COMPLETE, this);
			// 授权成功后，拿到用户ID
			String userId = platform.getDb().getUserId();
			// 通知登陆结果
			notifyLoginResult(platform.getName());
			loginWithPlatform(platform);
		}
		// These prints run for every action, including ones the check above ignores.
		System.out.println(res);
		System.out.println("------User Name ---------"
				+ platform.getDb().getUserName());
		System.out.println("------User ID ---------"
				+ platform.getDb().getUserId());
	}

	@Override
	public void onError(Platform palt, int action, Throwable t)// 失败事件
	{
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(HANDLER_AUTHOR_FAILED, this);
		}
		// 打印错误信息,print the error info
		t.printStackTrace();
	}

	/**
	 * What-codes for handleMessage: 1 user exists, 2 auth complete with the platform name in obj,
	 * 3 cancelled, 4 error, 5 complete. They must stay distinct, because the switch matches on the
	 * value alone.
	 */
	private static final int HANDLER_AUTH_USER = 2;

	/** Signs in with the platform's account as the QQ path does: its user id and name go to 501 and 502. */
	final void loginWithPlatform(Platform platform) {
		phoneNumber = platform.getDb().getUserId();
		wechatName = platform.getDb().getUserName();
		try {
			// The reply passed on is {"ret":0,"nickname":<platform user name>}, and it is handed
			// to QqUserInfoListener.onComplete on the caller's thread; the id and name are already
			// stored in phoneNumber and wechatName by then.
			new QqUserInfoListener(this).onComplete(new JSONObject().put("ret", 0).put("nickname", wechatName));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* 通知登陆结果 */
	final void notifyLoginResult(String res) {
		// obj carries the platform name, which handleMessage formats into R.string.auth_complete.
		Message msg = new Message();
		msg.what = HANDLER_AUTH_USER;
		msg.obj = res;
		UIHandler.sendMessage(msg, this);
	}

	private static final int HANDLER_USER_EXIST = 1;
	private static final int HANDLER_AUTHOR_CANCEL = 3;
	private static final int HANDLER_AUTHOR_FAILED = 4;
	private static final int HANDLER_AUTHOR_COMPLETE = 5;

	/* Handler消息处理事件 */
	@Override
	public boolean handleMessage(Message msg) {
		// Messages arrive here because UIHandler is given this activity as its Handler.Callback;
		// unknown codes fall through the switch untouched.
		switch (msg.what) {
		case HANDLER_USER_EXIST:
			Toast.makeText(this, "用户已存在", Toast.LENGTH_SHORT).show();
			break;
		case HANDLER_AUTHOR_CANCEL:// 授权取消后
			Toast.makeText(this, "授权操作取消", Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
			break;
		case HANDLER_AUTHOR_FAILED:// 授权出现错误
			Toast.makeText(this, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_ERROR--------");
			break;
		case HANDLER_AUTH_USER:
			Toast.makeText(this, getString(R.string.auth_complete, msg.obj),
					Toast.LENGTH_SHORT).show();
			System.out.println("---------------");
			break;
		case HANDLER_AUTHOR_COMPLETE:
			Toast.makeText(this, "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT)
					.show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
			break;
		}
		// Returns false for every code.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// onActivityResultData receives every result whatever its request code; handleResultData
		// is also called, with the same listener instance, only when the request and result codes
		// both match below.
		QqLoginListener qqLoginListener = new QqLoginListener(this);
		Tencent.onActivityResultData(requestCode, resultCode, intent,
				qqLoginListener);

		// QQ登录接口的请求码与结果码
		if (requestCode == 10100) {
			// Both codes must match; any other result code for this request skips
			// handleResultData.
			if (resultCode == 10101) {
				Tencent.handleResultData(intent, qqLoginListener);

			}
		}
	}

	/**
	 * Returns the MD5 of the text as 32 lowercase hex digits, or "" when no MD5 MessageDigest can
	 * be obtained; a null argument throws at toCharArray.
	 */
	public static String md5(String plainText) {
		MessageDigest md = null;
		try {
			// 加密对象，指定加密方式
			md = MessageDigest.getInstance("MD5");

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		}
		char[] charArray = plainText.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		// 将字符串中的字符转换为数字
		for (int i = 0; i < charArray.length; i++) {
			// Each char is narrowed to its low 8 bits, so the digest equals an MD5 of the text's
			// bytes only for characters below 256.
			byteArray[i] = (byte) charArray[i];
		}
		// 密文数字
		byte[] md5Bytes = md.digest(byteArray);
		// 将密文数字转换成16进制数字
		StringBuffer hexValue = new StringBuffer();
		int val = 0;

		for (int i = 0; i < md5Bytes.length; i++) {
			// The mask turns the signed byte into 0..255: byte -1 becomes 255 and prints as "ff",
			// while byte 10 becomes 10, prints as "a" and is padded to "0a".
			val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				// 不足两位补0
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/* 按两次退出 */
	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. If it is
			// set at 10000 ms, a press at 11500 ms (1500 apart) exits, while a press at 12500 ms
			// shows the toast again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Returning true below stops the default back handling, so the activity finishes
				// only through exitApp.
				activityManager.exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

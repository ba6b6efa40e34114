/*
 * Tests the account screens (register, login, sign-in through the login_qq and login_wechat
 * buttons, back handling, password retrieve and reset) against a TestBackend on account.json.
 * toastAfterClick counts toasts before a click, waits for a newer one and gives its text. login
 * builds a login screen with its fields filled in. userInfo opens the preferences file where the
 * screens keep sign-in state. Tests chain screens: each Intent is taken from the shadow of the
 * activity that started it and used to build the next screen.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.BottomMenuActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Register, password login, QQ and WeChat sign-in, exit, retrieve and reset password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Rule
	public TestBackend backend = new TestBackend("account.json");

	/** Taps the button and waits for the toast it leads to; gives its text. */
	static String toastAfterClick(android.app.Activity activity, int buttonId) {
		// Counting before the click keeps an older toast from satisfying the wait.
		final int shown = ShadowToast.shownToastCount();
		activity.findViewById(buttonId).performClick();
		Wait.until("a toast", () -> ShadowToast.shownToastCount() > shown);
		// Gives the latest toast, which is a later one if the click led to several.
		return ShadowToast.getTextOfLatestToast();
	}

	static LoginActivity login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.accountInput.setText(account);
		login.passwordInput.setText(password);
		return login;
	}

	static SharedPreferences userInfo() {
		// Mode 0 is private mode; StartTest uses the same "userInfo" file to seed an account.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	@Test
	public void aNewNumberRegistersThenLogsIn() {
		RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		register.phoneInput.setText("13912345678");
		register.findViewById(R.id.register_code_btn_send).performClick();
		// Idle runs the send, so the label shows the 60-second countdown; 61 seconds later the
		// countdown is over and the label offers a resend.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("60 秒后重新发送", register.sendCodeView.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取验证码", register.sendCodeView.getText().toString());
		register.codeInput.setText("1234");
		register.passwordInput.setText("mypass1");
		register.agreeCheckBox.setChecked(true);
		assertEquals("注册成功", toastAfterClick(register, R.id.register_btn_register));
		assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

		LoginActivity login = login("13912345678", "mypass1");
		assertEquals("登录成功", toastAfterClick(login, R.id.loginBtn_login));
		// A loginStatus of "1" and the stored account mark the user as signed in; the "" default
		// stands for an absent key.
		assertEquals("1", userInfo().getString("loginStatus", ""));
		assertEquals("13912345678", userInfo().getString("account", ""));
		Intent tabs = shadowOf(login).getNextStartedActivity();
		assertEquals(BottomMenuActivity.class.getName(), tabs.getComponent().getClassName());
		// No nickname was given: the mine tab shows the account number.
		mineTabShows(tabs, "13912345678");
	}

	/** Opens the mine tab, which the sign-in's Intent (status 100) selects, and waits until it shows that name. */
	private static void mineTabShows(Intent tabs, String name) {
		// Status "100" is the one that selects the mine tab, as StartTest shows.
		assertEquals("100", tabs.getStringExtra("status"));
		PersonalSpaceActivity mine = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
		Wait.until("the mine tab shows " + name, () -> mine.nicknameView.getText().toString().equals(name));
	}

	@Test
	public void registerRefusesBadInputAndATakenNumber() {
		RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		// The checks come in order: phone format on send, then password length (5 is too short, 6
		// passes), code length (3 fails, 4 passes), the agreement box, and last the backend's
		// answer that the number is taken.
		register.phoneInput.setText("1390000");
		assertEquals("请输入正确的手机号码", toastAfterClick(register, R.id.register_code_btn_send));
		register.phoneInput.setText("13900000001");
		register.passwordInput.setText("12345");
		assertEquals("密码长度太短", toastAfterClick(register, R.id.register_btn_register));
		register.passwordInput.setText("123456");
		register.codeInput.setText("123");
		assertEquals("输入验证码有误", toastAfterClick(register, R.id.register_btn_register));
		register.codeInput.setText("1234");
		assertEquals("请阅读并接受用户协议", toastAfterClick(register, R.id.register_btn_register));
		register.agreeCheckBox.setChecked(true);
		assertEquals("用户已存在", toastAfterClick(register, R.id.register_btn_register));
	}

	@Test
	public void aWrongPasswordIsRefused() {
		LoginActivity login = login("13900000001", "wrongpass");
		assertEquals("用户名或密码错误", toastAfterClick(login, R.id.loginBtn_login));
		// A refused login leaves loginStatus absent.
		assertEquals("", userInfo().getString("loginStatus", ""));
		login.accountInput.setText("");
		assertEquals("请输入用户名或密码", toastAfterClick(login, R.id.loginBtn_login));
	}

	@Test
	public void afterAResetTheNewPasswordLogsInAndTheOldOneDoesNot() {
		RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
		// A 10-digit number fails the phone-format check.
		retrieve.phoneInput.setText("2390000000");
		assertEquals("请输入正确的手机号码", toastAfterClick(retrieve, R.id.retrieve_code_btn_send));
		retrieve.phoneInput.setText("13900000001");
		retrieve.findViewById(R.id.retrieve_code_btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("60 秒后重新发送", retrieve.backLink.getText().toString());
		retrieve.codeInput.setText("12");
		assertEquals("请输入正确的验证码", toastAfterClick(retrieve, R.id.retrieve_btn_next));
		retrieve.codeInput.setText("1234");
		// A 4-digit code shows no toast and starts the reset screen with the phone number as an
		// extra.
		retrieve.findViewById(R.id.retrieve_btn_next).performClick();
		Intent next = shadowOf(retrieve).getNextStartedActivity();
		assertEquals("13900000001", next.getStringExtra("phoneNumber"));

		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
		reset.newPasswordInput.setText("newpass2");
		reset.confirmPasswordInput.setText("newpass3");
		assertEquals("输入密码不一致", toastAfterClick(reset, R.id.reset_btn_submit));
		reset.confirmPasswordInput.setText("newpass2");
		assertEquals("密码重置成功", toastAfterClick(reset, R.id.reset_btn_submit));
		assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

		// After the reset, the new password signs in and the old one is refused.
		assertEquals("登录成功", toastAfterClick(login("13900000001", "newpass2"), R.id.loginBtn_login));
		assertEquals("用户名或密码错误", toastAfterClick(login("13900000001", "oldpass1"), R.id.loginBtn_login));
	}

	@Test
	public void aResetTheBackendRefusesIsNotReportedAsDone() {
		// The reset screen is built directly for a number the backend refuses to reset.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
				.putExtra("phoneNumber", "13911111111");
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
		reset.newPasswordInput.setText("newpass2");
		reset.confirmPasswordInput.setText("newpass2");
		assertEquals("密码重置失败", toastAfterClick(reset, R.id.reset_btn_submit));
	}

	@Test
	public void qqSignInRegistersTheAccountAndSignsIn() throws Exception {
		LoginActivity login = login("", "");
		login.findViewById(R.id.login_qq).performClick();
		// Asks the backend, through request "503", for the user id until the account exists with
		// usertype "2" and the expected nickname; any exception becomes an AssertionError and
		// fails the test at once.
		Wait.until("the QQ account registered", () -> {
			try {
				JSONObject user = new JSONObject(new ApiClient().request("503",
						new JSONObject().put("userid", "QQSTANDIN0001"))).getJSONObject("message").optJSONObject("user");
				return user != null && user.getString("usertype").equals("2") && user.getString("nickname").equals("QQ用户");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals("1", userInfo().getString("loginStatus", ""));
		assertEquals("QQSTANDIN0001", userInfo().getString("account", ""));
		assertEquals(BottomMenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weChatSignInRegistersTheAccountSignsInAndSignsInAgain() throws Exception {
		for (int time = 1; time <= 2; time++) {
			// Prefs are cleared each round, so the second round signs in with the account the
			// first round registered.
			userInfo().edit().clear().commit();
			LoginActivity login = login("", "");
			login.findViewById(R.id.login_wechat).performClick();
			// Read straight after the click with no wait, so this sign-in must store the account
			// before performClick returns.
			assertEquals("Wechat_user", userInfo().getString("account", ""));
			assertEquals("1", userInfo().getString("loginStatus", ""));
			mineTabShows(shadowOf(login).getNextStartedActivity(), "Wechat用户");
		}
	}

	@Test
	public void theBackButtonGoesBackToTheScreenThatAsked() {
		// When classtype names the player, back only finishes the login screen and starts nothing.
		Intent asked = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("classtype", "PlayVideoNewActivity");
		LoginActivity fromVideo = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
		fromVideo.findViewById(R.id.loginBack).performClick();
		assertTrue(fromVideo.isFinishing());
		assertNull(shadowOf(fromVideo).getNextStartedActivity());
		LoginActivity fromTab = login("", "");
		fromTab.findViewById(R.id.loginBack).performClick();
		// Without a classtype, back opens the shell with status "100", the mine tab.
		assertEquals("100", shadowOf(fromTab).getNextStartedActivity().getStringExtra("status"));
	}

	@Test
	public void backPressedTwiceExits() {
		// A fixed pid lets wasKilled check that the process was killed.
		ShadowProcess.setPid(4242);
		LoginActivity login = login("", "");
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The second back press finishes the screen and kills the process.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(4242));
	}
}

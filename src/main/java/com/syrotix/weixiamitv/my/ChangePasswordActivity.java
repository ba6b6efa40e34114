/*
 * Shows the change password screen from the personal_change_password layout, sets the header title
 * text to 修改密码 and gives the header back button a ChangePasswordClickListener built around this
 * activity.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends Activity {
	/**标签*/
	private TextView titleText;
	/**返回按钮*/
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_change_password);
		
		titleText = (TextView) this.findViewById(R.id.app_head_title);
		backButton = (ImageView) this.findViewById(R.id.app_head_back_btn);
		
		titleText.setText("修改密码");
		backButton.setOnClickListener(new ChangePasswordClickListener(this));
	}
}

/*
 * Shows the about screen from the personal_my_about layout and gives its header back button an
 * AboutUsBackListener built around this activity.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.syrotix.weixiamitv.R;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends Activity {
	/**返回按钮*/
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_my_about);
		//返回按钮
		backButton = (ImageView) findViewById(R.id.app_head_back_btn);
		backButton.setOnClickListener(new AboutUsBackListener(this));
	}
}

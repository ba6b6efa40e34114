/*
 * Opens two simple screens and checks that the header's back button finishes each, and that the
 * change-password screen shows 修改密码 as its title.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

	@Test
	public void aboutUsOpensAndGoesBack() {
		// setup takes the activity through create, start and resume, so its layout is in place
		// before the click.
		Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		a.findViewById(R.id.app_head_back_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void changePasswordOpensWithTitleAndGoesBack() {
		Activity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// The title is read from the shared header view app_head_title.
		assertEquals("修改密码", ((TextView) a.findViewById(R.id.app_head_title)).getText().toString());
		a.findViewById(R.id.app_head_back_btn).performClick();
		assertTrue(a.isFinishing());
	}
}

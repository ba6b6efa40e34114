/*
 * Popup for choosing how to add a picture on the publishing screen. The constructor builds,
 * animates and shows the window over parent right away, so creating an instance is enough to
 * display it. Only after showing does it wire its three buttons.
 */
package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syrotix.weixiamitv.R;

public final class PhotoPickPopupWindow extends PopupWindow {

	final PublishedActivity activity;

	@SuppressWarnings("deprecation")
	public PhotoPickPopupWindow(PublishedActivity activity, Context context,
			View parent) {
		this.activity = activity;

		View view = View.inflate(context, R.layout.photo_pick_popup_window,
				null);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.fade_in);
		view.startAnimation(animation);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.pick_settings);
		Animation animations = AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_2);
		linearLayout.startAnimation(animations);

		// Full-screen size, focusability and outside touches together with a background drawable
		// let the back key or a touch outside the panel dismiss the popup; PopupWindow needs a
		// background for that on older Android.
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button btForgetPass = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button btPush = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button btEditPass = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		// The camera button asks the activity to take a photo and then dismisses this popup.
		btForgetPass.setOnClickListener(new PhotoPopupFirstClickListener(this));
		btPush.setOnClickListener(new TestPicClickListener(this));
		btEditPass.setOnClickListener(new DismissClickListener(this));
	}
}

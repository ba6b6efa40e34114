/*
 * Leaves the publishing screen for BottomMenuActivity with status "100" and finishes. This is the
 * same route PublishedHandler takes on arg1 = 2, but without dismissing the progress dialog.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.BottomMenuActivity;

final class PublishedBackClickListener implements View.OnClickListener {

	final PublishedActivity activity;

	PublishedBackClickListener(PublishedActivity publishedActivity) {
		this.activity = publishedActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, BottomMenuActivity.class);
		intent.putExtra("status", "100");
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}

/*
 * On a message with arg1 = 1, turns the result string left in activity.password into a toast.
 * success also opens LoginActivity, user has exist reports an existing user, and anything else
 * reports failure. Other arg1 values are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RegisterResultHandler extends Handler {
	final RegisteredActivity activity;

	RegisterResultHandler(RegisteredActivity registeredActivity) {
		activity = registeredActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// Requires password to be non-null by the time this message is handled.
			if (activity.password.equals("success")) {
				Toast.makeText(activity.getApplicationContext(), "注册成功", //$NON-NLS-1$
						Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else if (activity.password.equals("user has exist")) { //$NON-NLS-1$
				Toast.makeText(activity.getApplicationContext(), "用户已存在", //$NON-NLS-1$
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "注册失败", //$NON-NLS-1$
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}

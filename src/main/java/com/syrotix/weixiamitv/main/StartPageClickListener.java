/*
 * Click handler on the start page: it calls markSkipped, starts BottomMenuActivity with the extra
 * status "1", and finishes the start page.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

/**
 * 描述：启动页的点击事件
 */
final class StartPageClickListener implements View.OnClickListener {
   final StartPageActivity activity;

   StartPageClickListener(final StartPageActivity v) {
      activity = v;
   }

   @Override
   public final void onClick(View v) {

      activity.markSkipped();
      final Intent intent = new Intent(activity, BottomMenuActivity.class);
      intent.putExtra("status", "1");
      activity.startActivity(intent);
      activity.finish();
   }
}

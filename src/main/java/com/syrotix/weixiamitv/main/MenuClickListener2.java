/*
 * Click listener that opens SearchsActivity from the held BottomMenuActivity. Every click creates
 * and starts a new intent with no extras.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

/**
 * 描述：搜索按钮
 */
final class MenuClickListener2 implements View.OnClickListener {
   final BottomMenuActivity activity;

   MenuClickListener2(BottomMenuActivity bottomMenuActivity) {
      activity = bottomMenuActivity;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(activity, SearchsActivity.class);
      activity.startActivity(intent);
   }

}

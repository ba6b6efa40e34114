package com.syrotix.weixiamitv.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.syrotix.weixiamitv.my.PublishedActivity;

final class PublishedDialogClickListener implements DialogInterface.OnClickListener {
   final UploadChoiceDialogListener owner;

   PublishedDialogClickListener(UploadChoiceDialogListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Choices 0 and 1 both open PublishedActivity, with the chosen class (主题征集 4000 or
      // 随手拍 4001) as the mine tab's choices send it. Any other value of which does nothing.
      switch(which) {
      case 0:
         Intent publishCameraIntent = new Intent();
         publishCameraIntent.putExtra("classcode", "4000");
         publishCameraIntent.putExtra("classname", "主题征集");
         publishCameraIntent.setClass(this.owner.activity, PublishedActivity.class);
         this.owner.activity.startActivity(publishCameraIntent);
         break;
      case 1:
         Intent publishVideoIntent = new Intent();
         publishVideoIntent.putExtra("classcode", "4001");
         publishVideoIntent.putExtra("classname", "随手拍");
         publishVideoIntent.setClass(this.owner.activity, PublishedActivity.class);
         this.owner.activity.startActivity(publishVideoIntent);
      }
   }
}

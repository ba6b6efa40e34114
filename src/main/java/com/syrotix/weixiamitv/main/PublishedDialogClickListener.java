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
      // Choices 0 and 1 both open PublishedActivity with no extras. Any other value of which does
      // nothing.
      switch(which) {
      case 0:
         Intent publishCameraIntent = new Intent();
         publishCameraIntent.setClass(this.owner.activity, PublishedActivity.class);
         this.owner.activity.startActivity(publishCameraIntent);
         break;
      case 1:
         Intent publishVideoIntent = new Intent();
         publishVideoIntent.setClass(this.owner.activity, PublishedActivity.class);
         this.owner.activity.startActivity(publishVideoIntent);
      }
   }
}

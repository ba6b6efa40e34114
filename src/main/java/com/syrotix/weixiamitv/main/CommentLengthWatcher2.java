/*
 * Keeps the comment input at 20 characters by removing the character typed past the limit and
 * showing a toast.
 */
package com.syrotix.weixiamitv.main;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentLengthWatcher2 implements TextWatcher {
   final FZoneDetailsActivity activity;
   private CharSequence text;
   private int selectionStart;
   private int selectionEnd;
   
   CommentLengthWatcher2(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Stores the sequence passed in; its length is what afterTextChanged compares with 20.
      this.text = s;
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {}

   @Override
   public final void afterTextChanged(Editable s) {
      this.selectionStart = activity.commentInput.getSelectionStart();
      this.selectionEnd = activity.commentInput.getSelectionEnd();
      if (this.text.length() > 20) {
         activity.showToast("超过了20个字！");
         // Removes the character just before the cursor; with the cursor at 21 after a 21st
         // character is typed, the range 20 to 21 is deleted.
         s.delete(this.selectionStart - 1, this.selectionEnd);
         int tempSelection = this.selectionStart;
         activity.commentInput.setText(s);
         activity.commentInput.setSelection(tempSelection);
      }
   }
}

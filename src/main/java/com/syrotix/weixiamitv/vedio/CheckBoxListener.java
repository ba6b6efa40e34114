/*
 * Keeps a CommonVideoView in step with its checkbox. Each check change swaps the box background
 * between the checked and unchecked drawables and copies the new state into the view's checked
 * field.
 */
package com.syrotix.weixiamitv.vedio;

import android.widget.CompoundButton;

import com.syrotix.weixiamitv.R;

final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    final CommonVideoView view;

    CheckBoxListener(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches set the drawable and the flag together, so the picture and the flag never
        // disagree after a change.
        if (isChecked) {
            this.view.toggleCheckBox.setBackgroundDrawable(this.view.context.getResources().getDrawable(R.drawable.video_checkbox_checked_iv));
            this.view.checked = true;
        } else {
            this.view.toggleCheckBox.setBackgroundDrawable(this.view.context.getResources().getDrawable(R.drawable.video_checkbox_no_checked_iv));
            this.view.checked = false;
        }
    }
}

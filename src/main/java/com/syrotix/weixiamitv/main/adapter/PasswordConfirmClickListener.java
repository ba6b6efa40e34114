/*
 * Positive-button handler for the password dialog built by PasswordPromptClickListener. It
 * compares the typed text with the item's live subtitle. On a match it opens ClientActivity with
 * the item's resid1, class id and live device id, started through the static
 * LiveActivity.currentActivity. Otherwise it shows a short toast saying the password is wrong.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.syrotix.weixiamitv.my.ClientActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class PasswordConfirmClickListener implements DialogInterface.OnClickListener {
    final PasswordPromptClickListener owner;
    private final EditText input;
    private final SlideContentVo item;

    PasswordConfirmClickListener(PasswordPromptClickListener owner, EditText input, SlideContentVo item) {
        this.owner = owner;
        this.input = input;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The comparison is exact, with no trimming or case folding, so a trailing space fails. A
        // null subtitle never matches.
        if (this.input.getText().toString().equals(this.item.getLiveSubtitle())) {
            Intent intent = new Intent(this.owner.adapter.context,
                    ClientActivity.class);
            intent.putExtra("resid", this.item.getResid1());
            intent.putExtra("classcode", this.item.getClassid());
            intent.putExtra("livedevid", this.item.getLivedevid());
            LiveActivity.currentActivity.startActivity(intent);
        } else {
            Toast.makeText(this.owner.adapter.context,
                    "输入的密码有误", Toast.LENGTH_SHORT).show();
        }
    }
}

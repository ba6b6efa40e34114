package com.syrotix.weixiamitv.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.syrotix.weixiamitv.my.UpVideoActivity;

final class UpVideoDialogListener implements DialogInterface.OnClickListener {
    UpVideoDialogListener(UploadChoiceDialogListener uploadchoicedialoglistener) {
        host = uploadchoicedialoglistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Items 0 and 1 both open UpVideoActivity with an empty intent, so the choice does not
        // change what opens; other indexes do nothing.
        switch (i) {
            case 0:
            {
                Intent intent = new Intent();
                intent.setClass(host.activity, UpVideoActivity.class);
                host.activity.startActivity(intent);
                break;
            }
            case 1:
            {
                Intent intent1 = new Intent();
                intent1.setClass(host.activity, UpVideoActivity.class);
                host.activity.startActivity(intent1);
                break;
            }
            default:
                break;
        }
    }

    final UploadChoiceDialogListener host;
}

/*
 * Handles a pick in the upload choice dialog by opening UpVideoActivity from the host listener's
 * activity, passing a class code and a class name in the intent.
 */
package com.syrotix.weixiamitv.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.syrotix.weixiamitv.my.UpVideoActivity;

final class UpVideoDialogListener implements DialogInterface.OnClickListener {
    UpVideoDialogListener(UploadChoiceDialogListener uploadchoicedialoglistener) {
        // Only host.activity is used, as the context for the intent and to start the new screen.
        host = uploadchoicedialoglistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Items 0 and 1 both open UpVideoActivity, with the chosen class (主题征集 4000 or
        // 随手拍 4001) as the mine tab's choices send it; other indexes do nothing.
        switch (i) {
            case 0:
            {
                Intent intent = new Intent();
                intent.putExtra("classcode", "4000");
                intent.putExtra("classname", "主题征集");
                // setClass makes the intent explicit, so only UpVideoActivity receives classcode
                // and classname.
                intent.setClass(host.activity, UpVideoActivity.class);
                host.activity.startActivity(intent);
                break;
            }
            case 1:
            {
                Intent intent1 = new Intent();
                intent1.putExtra("classcode", "4001");
                intent1.putExtra("classname", "随手拍");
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

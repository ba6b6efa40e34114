/*
 * Opens a second item dialog after the first choice. Position 0 attaches UpVideoDialogListener and
 * any other position attaches PublishedDialogClickListener. Both dialogs show the same two labels,
 * and each listener is given this listener.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class UploadChoiceDialogListener implements DialogInterface.OnClickListener {

	final BottomMenuActivity activity;

	UploadChoiceDialogListener(BottomMenuActivity host) {
        activity = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int postion) {
		if (postion == 0){
			String[] choice=new String[]{"上传至主题征集","上传至随手拍"};
	 		AlertDialog dialog1 = new AlertDialog.Builder(activity).setItems(choice, new UpVideoDialogListener(this)).create();
			dialog1.show();
		}else{
			String[] choice=new String[]{"上传至主题征集","上传至随手拍"};
	 		AlertDialog dialog1 = new AlertDialog.Builder(activity).setItems(choice, new PublishedDialogClickListener(this)).create();
			dialog1.show();
		}
    }
}

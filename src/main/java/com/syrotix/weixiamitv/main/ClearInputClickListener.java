/*
 * On click, empties the bottom dialog's input field and then shows that dialog, so the dialog
 * opens with blank text.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

final class ClearInputClickListener
    implements android.view.View.OnClickListener
{
    final SSPDitailsActivity activity;

    ClearInputClickListener(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void onClick(View view)
    {
        activity.bottomDialog.inputField.setText("");
        activity.showBottomDialog();
    }
}

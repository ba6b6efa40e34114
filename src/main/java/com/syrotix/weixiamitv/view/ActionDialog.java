/*
 * Builds a modal dialog from the action_dialog layout with a text field, an icon and up to three
 * buttons, and lets callers choose which buttons appear. The constructor inflates the layout,
 * looks up the views and wires only the cancel button to onClick, which dismisses the dialog. The
 * ok and middle buttons get no listener here and are left to callers through the public fields.
 * setButtonState picks one of four button layouts from an integer code.
 */
package com.syrotix.weixiamitv.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrotix.weixiamitv.R;

public final class ActionDialog extends Dialog
        implements
        View.OnClickListener {
    public EditText inputField;
    public Button okButton;
    public Button cancelButton;
    public Button extraButton;
    public ImageView iconView;
    LinearLayout buttonPanel;

    /**
     * Boxed copies of the View visibility constants; setButtonState passes them to setVisibility,
     * which unboxes them.
     */
    final Integer visibleValue = View.VISIBLE;
    final Integer invisibleValue = View.INVISIBLE;
    final Integer goneValue = View.GONE;
    Context context;
    Integer state;
    boolean flag;
    RelativeLayout rootLayout;

    @SuppressWarnings("deprecation")
    public ActionDialog(Context context2) {
        super(context2, R.style.BasicDialog2);
        context = null;
        state = 0;
        flag = false;
        requestWindowFeature(1);
        // setContentView has to come before every findViewById below, because the lookups search
        // the content view it sets.
        setContentView(R.layout.action_dialog);
        context = context2;
        inputField = (EditText) findViewById(R.id.word);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        iconView = (ImageView) findViewById(R.id.icon);
        // Only cancel gets this dialog as its listener, so onClick only ever sees the cancel
        // button.
        cancelButton.setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.dialogRootLayout);
        // Below API level 14 both buttons get explicit background drawables; from 14 on they keep
        // whatever the layout gives them.
        if (Build.VERSION.SDK_INT < 14) {
            cancelButton.setBackgroundResource(R.drawable.common_button_cancel);
            okButton.setBackgroundResource(R.drawable.common_button_ok);
        }
        // Touches outside the window do not close the dialog, so the cancel button is the way out
        // on screen.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Codes: 0 hides the whole button panel, 1 shows only ok and pads the panel, 3 shows all three
     * buttons, and any other value, e.g. 2, shows ok and cancel with the middle button gone. No
     * case makes the panel visible again, so after code 0 the buttons stay hidden whatever code
     * follows.
     */
    public final void setButtonState(Integer buttonState) {
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        extraButton = (Button) findViewById(R.id.btn_middle);
        // Switching on the Integer unboxes it, so a null code throws NullPointerException.
        switch (buttonState) {
            case 0:
                buttonPanel = (LinearLayout) findViewById(R.id.buttonPanel);
                buttonPanel.setVisibility(goneValue);
                break;
            case 1:
                okButton.setVisibility(visibleValue);
                cancelButton.setVisibility(goneValue);
                extraButton.setVisibility(goneValue);
                buttonPanel = (LinearLayout) findViewById(R.id.buttonPanel);
                buttonPanel.setPadding(115, 10, 100, 0);
                break;
            case 3:
                okButton.setVisibility(visibleValue);
                cancelButton.setVisibility(visibleValue);
                extraButton.setVisibility(visibleValue);
                break;
            default:
                okButton.setVisibility(visibleValue);
                cancelButton.setVisibility(visibleValue);
                extraButton.setVisibility(goneValue);
                break;
        }

    }

    public final void onClick(View v) {
        // Identity test against the field; setButtonState reassigns it by looking up the same id,
        // so the same view still matches.
        if (v == cancelButton) dismiss();

    }
}

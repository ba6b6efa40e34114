/*
 * Hides the keyboard on any touch of the view it is attached to; returning false lets the view
 * still handle the touch as usual.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class KeyboardHideTouchListener
    implements android.view.View.OnTouchListener
{
    final SSPDitailsActivity activity;

    KeyboardHideTouchListener(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.hideKeyboardFromView();
        return false;
    }
}

/*
 * Logs a statistics event for the toolbar click, then calls activity.onToolbarAction to carry out
 * the action itself.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

import com.baidu.mobstat.StatService;

final class ToolbarClickListener
    implements android.view.View.OnClickListener
{
    final SSPDitailsActivity activity;

    ToolbarClickListener(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void onClick(View view)
    {
        StatService.onEvent(activity, "20160809100004", "pass", 1);
        activity.onToolbarAction();
    }
}

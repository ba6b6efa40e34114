package com.syrotix.weixiamitv.slidingtab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the tab screens: the strip of PagerSlidingTabStripJuji under the name the
 * screens use.
 */
public class PagerSlidingTabStrip extends PagerSlidingTabStripJuji {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

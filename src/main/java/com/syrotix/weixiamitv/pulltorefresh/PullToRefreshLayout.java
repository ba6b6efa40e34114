package com.syrotix.weixiamitv.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around the one scrollable view that its layout file puts inside it.
 */
public class PullToRefreshLayout extends PullToRefreshBase<View> {
    private RefreshListener onPullListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return null;
    }

    /**
     * The child from the layout file comes after the header and footer: it moves between them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshableView = getChildAt(2);
        removeView(refreshableView);
        addView(refreshableView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setOnPullListener(RefreshListener listener) {
        onPullListener = listener;
    }

    @Override
    void callRefreshListener(boolean pulledDown) {
        if (onPullListener == null) return;
        if (pulledDown) onPullListener.onPullDown(this);
        else onPullListener.onPullUp(this);
    }
}

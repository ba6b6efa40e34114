/*
 * Wraps a scrollable view between a header and a footer that share one indicator layout. Touches
 * first pass through onInterceptTouchEvent, which takes over a gesture once startPull finds a pull
 * toward a visible edge. onTouchEvent then moves the indicator through pulling, releasing and
 * refreshing and calls the listener. The refreshing flag blocks new pulls until onRefreshComplete
 * clears it.
 */
package com.syrotix.weixiamitv.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

/**
 * A header, a scrollable view and a footer, one above the other. Pulled down while the view shows
 * its top, the header appears; let go past the threshold, it turns to refreshing and the pull-down
 * callback runs. In mode BOTH a pull up while the view shows its end does the same with the
 * footer and the pull-up callback. onRefreshComplete hides them again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Indicator states for show(): HIDDEN is gone, PULLING and RELEASING show the arrow with their
     * own text, and REFRESHING shows the progress spinner instead of the arrow.
     */
    private static final int HIDDEN = 0, PULLING = 1, RELEASING = 2, REFRESHING = 3;
    /**
     * Package-private so that PullToRefreshLayout can set it after inflation; it stays null there
     * until onFinishInflate.
     */
    T refreshableView;
    private final View header;
    private final View footer;
    private PullMode mode = PullMode.BOTH;
    private OnRefreshListener onRefreshListener;
    private OnRefreshListener2 onRefreshListener2;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    /** 1 while the view is pulled down, -1 while it is pulled up, else 0. */
    private int pullDirection;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 60dp pull is needed to refresh; at density 2.0 that is 120 px.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = inflate(context, R.layout.pull_to_refresh, null);
        footer = inflate(context, R.layout.pull_to_refresh, null);
        // Header and footer inflate the same layout, so the footer's arrow is turned to point the
        // other way.
        footer.findViewById(R.id.pull_arrow_img).setRotation(180);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Called from the base constructor, before any field of the subclass has been set.
        refreshableView = createRefreshableView(context, attrs);
        if (refreshableView != null) {
            // It takes the layout file's attributes (columns, divider) but not the container's id.
            refreshableView.setId(View.NO_ID);
            // Height 0 with weight 1 gives the view all the height the two indicators leave free.
            addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        show(header, HIDDEN);
        show(footer, HIDDEN);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(PullMode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        onRefreshListener2 = listener;
    }

    public final void setLastUpdatedLabel(String label) {
        TextView updated = (TextView) header.findViewById(R.id.pull_bar_updated_text);
        updated.setText(label);
        updated.setVisibility(VISIBLE);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        show(header, HIDDEN);
        show(footer, HIDDEN);
    }

    void callRefreshListener(boolean pulledDown) {
        // A set OnRefreshListener takes precedence over OnRefreshListener2; PullToRefreshLayout
        // overrides this whole dispatch.
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        else if (onRefreshListener2 != null && pulledDown) onRefreshListener2.onPullDown();
        else if (onRefreshListener2 != null) onRefreshListener2.onPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullDirection = 0;
        }
        // Only a MOVE that starts a pull is stolen from the children; after that the gesture's
        // events come to onTouchEvent.
        return event.getAction() == MotionEvent.ACTION_MOVE && startPull(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The distance is positive in the pull's own direction; for a pull up with downY 500 and y
        // 300, (300 - 500) * -1 gives 200.
        float distance = (event.getY() - downY) * pullDirection;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // When no child consumes the gesture, MOVEs arrive here without interception, so a
                // pull can also start here.
                if (pullDirection != 0 || startPull(event.getY() - downY))
                    show(pullDirection > 0 ? header : footer, distance >= threshold ? RELEASING : PULLING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == 0) break;
                View indicator = pullDirection > 0 ? header : footer;
                // A CANCEL never refreshes, however far the pull went.
                if (distance >= threshold && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    show(indicator, REFRESHING);
                    callRefreshListener(pullDirection > 0);
                } else {
                    show(indicator, HIDDEN);
                }
                // Clears the direction so that the next gesture must start a pull again.
                pullDirection = 0;
                break;
        }
        return true;
    }

    /**
     * A pull starts once the finger has moved past the touch slop toward an edge the view shows.
     */
    private boolean startPull(float dy) {
        // No new pull while refreshing; onRefreshComplete clears this flag.
        if (refreshing) return false;
        if (dy > touchSlop && isReadyForPullDown()) pullDirection = 1;
        else if (dy < -touchSlop && mode == PullMode.BOTH && isReadyForPullUp()) pullDirection = -1;
        return pullDirection != 0;
    }

    private boolean isReadyForPullDown() {
        // Any view that is not a list counts as at its top only when it is not scrolled.
        if (!(refreshableView instanceof AbsListView)) return refreshableView.getScrollY() == 0;
        AbsListView list = (AbsListView) refreshableView;
        View first = list.getChildAt(0);
        // An empty list is ready; otherwise the first item must be shown with its top not above
        // the top padding.
        return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    private boolean isReadyForPullUp() {
        // Views that are not lists never pull up, so a WebView only refreshes downward.
        if (!(refreshableView instanceof AbsListView)) return false;
        AbsListView list = (AbsListView) refreshableView;
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last item must be shown with its bottom inside the bottom padding.
        return last == null || list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /**
     * Sets the indicator's visibility, spinner or arrow, and its text from the state and from
     * whether it is the header or the footer.
     */
    private void show(View indicator, int state) {
        indicator.setVisibility(state == HIDDEN ? GONE : VISIBLE);
        indicator.findViewById(R.id.pull_progress).setVisibility(state == REFRESHING ? VISIBLE : GONE);
        indicator.findViewById(R.id.pull_arrow_img).setVisibility(state == REFRESHING ? GONE : VISIBLE);
        ((TextView) indicator.findViewById(R.id.pull_bar_text)).setText(state == REFRESHING ? R.string.cpb_refreshing
                : state == RELEASING ? R.string.cpb_release_refresh
                : indicator == header ? R.string.cpb_pull_to_refresh : R.string.cpb_pull_up_to_load);
    }
}

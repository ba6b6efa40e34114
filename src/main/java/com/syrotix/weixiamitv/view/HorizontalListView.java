/*
 * Builds only the children that are on screen, from the adapter, at each layout pass. onLayout
 * applies any fling, clamps scrollOffset to 0..maxX, and moves the children by the difference from
 * the last pass. It then drops the children now off screen, adds the ones that came on at either
 * end, and lays them out side by side from displayOffset. Gestures only change scrollOffset or
 * start the scroller. A running fling keeps posting LayoutRunnable to lay out again, and a data
 * change rebuilds everything at the same scroll.
 */
package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right. Only the children on screen exist; each layout pass
 * scrolls to scrollOffset, drops the children that went off screen and adds the ones that came
 * on. HorizontalGestureListener turns drags, flings and taps into scrolling and item callbacks.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /** The adapter position just left of the first child. */
    int leftIndex;
    /**
     * The adapter position of the next item to add on the right.
     */
    private int rightIndex;
    /** The scroll position the next layout pass moves to. */
    int scrollOffset;
    /**
     * The scroll position at the last layout pass; dx is how far it moves this time.
     */
    private int currentX;
    /**
     * Unbounded until the last item has been measured in fillList.
     */
    private int maxX;
    /** How far the first child starts left of the list's left edge. */
    private int displayOffset;
    /**
     * Set by the data observer through handleDataChanged and handled at the next layout.
     */
    private boolean dataChanged;
    private Scroller scroller;
    private final GestureDetector gestureDetector;
    private final HorizontalListObserver dataObserver = new HorizontalListObserver(this);
    OnItemClickListener onItemClickListener;
    OnItemSelectedListener onItemSelectedListener;
    OnItemLongClickListener onItemLongClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
        reset();
    }

    public final void setListAdapter(ListAdapter listAdapter) {
        setAdapter(listAdapter);
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The observer moves from the old adapter to the new one; listAdapter must not be null.
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        adapter = listAdapter;
        adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        // No selection is kept: the view is null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Back to the first item with no children; the next layout pass builds them again.
     */
    synchronized void reset() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
        // A fresh Scroller also drops any fling in progress.
        scroller = new Scroller(getContext());
        // The in-layout removal does not request a layout per child; a single requestLayout
        // follows.
        removeAllViewsInLayout();
        requestLayout();
    }

    static void handleDataChanged(HorizontalListView list) {
        list.dataChanged = true;
    }

    boolean handleDown() {
        // A touch down stops a running fling, so the list halts under the finger.
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(float velocityX) {
        synchronized (this) {
            // The velocity is negated because a swipe to the right scrolls toward lower offsets;
            // the fling is held between 0 and maxX.
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The non-short-circuit | lets the gesture detector see every event, even when a child
        // handled it.
        return super.dispatchTouchEvent(event) | gestureDetector.onTouchEvent(event);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) return;
        if (dataChanged) {
            // The same scroll position is kept over a change of the data.
            int oldX = currentX;
            reset();
            scrollOffset = oldX;
            dataChanged = false;
        }
        // While a fling runs, each pass jumps to the scroller's current x.
        if (scroller.computeScrollOffset()) scrollOffset = scroller.getCurrX();
        // Clamping at either end also stops the fling there.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        // With currentX 100 and scrollOffset 130, dx is -30, so every child moves 30 px to the
        // left.
        int dx = currentX - scrollOffset;
        // Removing before filling lets fillList see the true first and last children; positioning
        // comes last, once the set is final.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = scrollOffset;
        // While the fling lasts, another layout pass is posted for the next frame.
        if (!scroller.isFinished()) post(new LayoutRunnable(this));
    }

    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int edge = last == null ? 0 : last.getRight();
        // Adds items on the right while their shifted right edge still leaves room inside the
        // width.
        while (edge + dx < getWidth() && rightIndex < adapter.getCount()) {
            View child = adapter.getView(rightIndex, null, this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            // Once the last item is in, the list cannot scroll past its right edge.
            if (rightIndex == adapter.getCount() - 1) maxX = Math.max(0, currentX + edge - getWidth());
            rightIndex++;
        }
        View first = getChildAt(0);
        edge = first == null ? 0 : first.getLeft();
        // Adds items on the left while a gap remains before the first child; leftIndex can drop to
        // -1.
        while (edge + dx > 0 && leftIndex >= 0) {
            View child = adapter.getView(leftIndex, null, this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftIndex--;
            // The first child now starts its width further left.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose shifted right edge is at or before 0 is gone; the next child's left
        // becomes the new start, hence the larger displayOffset.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A child whose shifted left edge is at or past the width is gone, so it is added again
        // later from rightIndex.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void addAndMeasureChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        // A view without params takes its content's width and the list's height.
        if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addViewInLayout(child, index, params, true);
        // A child is measured to fit within the list's own size.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) return;
        // With displayOffset -20 and dx -30, the first child starts at -50 and the others follow
        // by their widths.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }
}

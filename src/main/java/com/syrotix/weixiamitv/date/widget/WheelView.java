/*
 * Draws adapter texts as a vertical wheel and turns it by touch. onTouchEvent turns finger travel
 * into whole-item steps through setCurrentItem, and keeps the leftover part of a row in
 * dragOffset, which onDraw applies. When the finger lifts, the offset is dropped so the current
 * item snaps back to the middle, and the scrolling listeners are told.
 */
package com.syrotix.weixiamitv.date.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import com.syrotix.weixiamitv.date.adapter.ArrayWheelAdapter;

/**
 * A vertical picker. The current item sits in the middle row between two lines, with its
 * neighbours above and below. Dragging turns the wheel one item for each row height the finger
 * travels.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private ArrayWheelAdapter adapter;
    private int currentItem;
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the finger was when the wheel last moved by a whole item. */
    private float lastY;
    private int dragOffset;
    private final ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final ArrayList<WheelChangeListener> scrollingListeners = new ArrayList<WheelChangeListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 36dp tall and text is 18dp, scaled by screen density: at density 2 a row is 72
        // px.
        itemHeight = (int) (36 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list (a month with fewer days) keeps the last item that still exists.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidateWheel();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        // Out-of-range requests are clamped: with 31 items, 40 becomes 30 and -2 becomes 0. An
        // unchanged result returns before the listeners are called.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index == currentItem) return;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelChangeListener listener) {
        scrollingListeners.add(listener);
    }

    public void invalidateWheel() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent. Height asks for five rows, which resolveSize keeps unless
        // the parent's spec is exact or smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (adapter == null) return;
        // Rows -3 to 3 are drawn, one beyond each visible edge, so a partial drag shows the next
        // item sliding in.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the text on its row, and dragOffset
            // shifts every row with the finger.
            float baseline = centerY + row * itemHeight + dragOffset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up brings the following items into the middle.
                int items = (int) ((event.getY() - lastY) / itemHeight);
                if (items != 0) {
                    setCurrentItem(currentItem - items);
                    // With 72 px rows, a finger moving from 100 to 260 gives items = 2, so the
                    // current item moves back two, lastY becomes 244 and dragOffset 16. lastY
                    // advances even when the wheel is clamped at an end, so the offset stays under
                    // one row.
                    lastY += items * itemHeight;
                }
                dragOffset = (int) (event.getY() - lastY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                // Called on every lift or cancel, including a tap that changed nothing.
                for (WheelChangeListener listener : scrollingListeners) listener.onValueChanged();
                break;
        }
        return true;
    }
}

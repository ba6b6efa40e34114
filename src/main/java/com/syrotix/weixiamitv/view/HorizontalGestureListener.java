/*
 * Turns raw gestures on a HorizontalListView into list behaviour. Down and fling are handed to the
 * list. Scroll distances are added to the list's scrollOffset under the list's lock, followed by a
 * relayout. Taps and long presses are matched to the child under the finger and reported to the
 * list's listeners. Children are hit-tested in screen coordinates, and a child index becomes an
 * adapter position by adding leftIndex plus one.
 */
package com.syrotix.weixiamitv.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;

    HorizontalGestureListener(HorizontalListView horizontalListView) {
        list = horizontalListView;
    }

    public final boolean onDown(MotionEvent e) {
        return list.handleDown();
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return list.handleFling(velocityX);
    }

    /**
     * For onScroll, GestureDetector passes the distance scrolled since the last event, not a
     * velocity; the horizontal distance is truncated to int and added to scrollOffset.
     */
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Locking on the list keeps this update from interleaving with other code that
        // synchronizes on the list, such as the data-change observer.
        synchronized (list) {
            list.scrollOffset += (int) velocityX;
        }
        list.requestLayout();
        return true;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        int childCount = list.getChildCount();
        // Walks the visible children in order and stops at the first whose screen rectangle
        // contains the tap.
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            if (isViewUnder(e, child)) {
                // Position is i + leftIndex + 1, e.g. leftIndex 4 and the second child (i = 1)
                // give position 6; the same value goes to getItemId.
                if (list.onItemClickListener != null)
                    list.onItemClickListener.onItemClick(list, child, i + 1 + list.leftIndex, list.adapter.getItemId(1 + (i + list.leftIndex)));
                if (list.onItemSelectedListener != null)
                    list.onItemSelectedListener.onItemSelected(list, child, 1 + (i + list.leftIndex), list.adapter.getItemId(1 + (i + list.leftIndex)));
                break;
            }
        }
        // Returns true even when no child was hit, so every confirmed tap is consumed.
        return true;
    }

    public final void onLongPress(MotionEvent e) {
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            if (isViewUnder(e, child)) {
                // Uses the same position formula, i + leftIndex + 1, and reports only to the
                // long-click listener.
                if (list.onItemLongClickListener != null)
                    list.onItemLongClickListener.onItemLongClick(list, child, 1 + (i + list.leftIndex), list.adapter.getItemId(i + (1 + list.leftIndex)));
                break;
            }
        }
    }

    /**
     * Builds the view's on-screen rectangle from getLocationOnScreen and its size, then tests the
     * event's raw screen coordinates against it, so the list's own position does not matter.
     */
    private static boolean isViewUnder(MotionEvent e, View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        rect.set(left, top, right, bottom);
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}

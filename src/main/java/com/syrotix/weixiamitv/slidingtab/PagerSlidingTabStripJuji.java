/*
 * Builds one TextView tab per adapter page in setViewPager and colours the selected one. Tab index
 * and page index match because tabs are added in page order. Pager events reach the strip through
 * PageChangeForwarder, which uses the package-private positions together with the static
 * refreshTabs and scrollToChild. onDraw draws the underline from currentPosition and
 * currentPositionOffset. Only currentPosition survives a save and restore of state.
 */
package com.syrotix.weixiamitv.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled with the adapter's page titles. A tap on a tab shows its
 * page, the line under the tabs follows the pager as it scrolls, and the selected tab's title takes
 * the selected colour. PageChangeForwarder feeds the pager's events in.
 */
public class PagerSlidingTabStripJuji extends HorizontalScrollView implements View.OnClickListener {
    /**
     * One colour serves for the underline and for the selected tab's title.
     */
    private static final int SELECTED_COLOR = 0xFFD32F2F;
    LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition;
    /**
     * The fraction of the way from currentPosition to the next page, read by onDraw.
     */
    float currentPositionOffset;
    int selectedPosition;
    private final Paint indicatorPaint = new Paint();
    private final float density;

    public PagerSlidingTabStripJuji(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport lets weighted tabs stretch across the strip when together they are
        // narrower than it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageChangeForwarder(this, (byte) 0));
        tabsContainer.removeAllViews();
        // The pager must already have its adapter, or getAdapter() fails here.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            tab.setOnClickListener(this);
            // Each tab wraps its title and then takes an even share, by weight 1, of any width
            // left over.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Both positions start at the pager's current page, so the underline and the colour agree
        // at once.
        currentPosition = selectedPosition = pager.getCurrentItem();
        refreshTabs(this);
    }

    public void onClick(View tab) {
        // Works because tab index equals page index.
        pager.setCurrentItem(tabsContainer.indexOfChild(tab));
    }

    /**
     * Static and taking the strip so that the forwarder can call it.
     */
    static void refreshTabs(PagerSlidingTabStripJuji strip) {
        for (int i = 0; i < strip.tabsContainer.getChildCount(); i++)
            ((TextView) strip.tabsContainer.getChildAt(i)).setTextColor(i == strip.selectedPosition ? SELECTED_COLOR : Color.DKGRAY);
    }

    /**
     * Scrolls the strip so that the tab at position, moved on by offset pixels, is at its left edge.
     */
    static void scrollToChild(PagerSlidingTabStripJuji strip, int position, int offset) {
        View tab = strip.tabsContainer.getChildAt(position);
        if (tab != null) strip.scrollTo(tab.getLeft() + offset, 0);
    }

    /**
     * The line lies under the current tab, moved toward the next one by the pager's scroll offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // With no tabs yet, nothing is drawn.
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null) {
            // With offset 0.5, a tab at 0..100 and the next at 100..250, the line runs from 50 to
            // 175.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A 3dp bar along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), indicatorPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // selectedPosition is not saved; it is set again from the pager.
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state made by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        /**
         * Android finds the Parcelable creator under the CREATOR name.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte marker) {
            // Reads in the order writeToParcel writes: the superclass state first, then
            // currentPosition.
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}

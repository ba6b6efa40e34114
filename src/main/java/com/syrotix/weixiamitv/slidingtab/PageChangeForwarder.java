/*
 * Keeps a PagerSlidingTabStripJuji in step with a ViewPager. Scroll events store the position and
 * offset on the strip, scroll its tab row and redraw it; a selection stores the selected position
 * and refreshes the tabs. Each handler updates the strip first and then passes the same event on
 * to delegatePageListener when one is set.
 */
package com.syrotix.weixiamitv.slidingtab;

import android.support.v4.view.ViewPager;

final class PageChangeForwarder implements ViewPager.OnPageChangeListener{	
	final PagerSlidingTabStripJuji tabStrip;
	
	private PageChangeForwarder(PagerSlidingTabStripJuji tabStrip) {
		this.tabStrip = tabStrip;
	}
	@Override
	public final void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// The row scrolls by a fraction of the current tab's width, not by positionOffsetPixels:
		// an offset of 0.5 on a 200-pixel tab gives 100.
		PagerSlidingTabStripJuji.scrollToChild(tabStrip, position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
		tabStrip.invalidate();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once scrolling stops, the row settles on the current page's tab with no offset.
			PagerSlidingTabStripJuji.scrollToChild(tabStrip, tabStrip.pager.getCurrentItem(), 0);
		}
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}		
	}

	@Override
	public final void onPageSelected(int position) {
		tabStrip.selectedPosition = position;
		PagerSlidingTabStripJuji.refreshTabs(tabStrip);
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}

	PageChangeForwarder(PagerSlidingTabStripJuji tabStrip, byte marker) {
		this(tabStrip);
	}
}

/*
 * Slides the pull header back to hidden with an AsyncTask. The background thread sleeps 3 ms and
 * publishes a 3 px step once per step. Each progress update on the UI thread lowers the header's
 * top padding by that step, clamped at -headerHeight. The number of steps covers the distance from
 * the current padding to fully hidden.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.os.AsyncTask;
import android.view.View;

final class HeaderScrollTask extends AsyncTask<Object, Integer, Void> {
	private int currentPadding;
	private View headerView = null;
	private int headerHeight = 0;
	private int steps;
	int stepCount = 0;
	private int totalHeight;
	HeaderResetListener resetCallback;
	final CustomListView listView;

	@Override
	protected final Void doInBackground(Object... params) {
		return this.animateHeaderBack();
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// The clamp stops the slide exactly at hidden; for example, a padding of -58 with a 60 px
		// header gives max(-61, -60) = -60.
		this.currentPadding = Math.max(
				this.headerView.getPaddingTop() - values[0],
				this.headerHeight * -1);
		
		if (this.headerView != null) {
			this.headerView.setPadding(0, this.currentPadding, 0, 0);
		}
		if (this.resetCallback != null) {
			if (this.stepCount != 0) {
				this.stepCount++;
				if (this.stepCount == this.steps) {
					this.resetCallback.onHeaderReset();
				}
			}
		}
	}

	public HeaderScrollTask(CustomListView listView, View headerView, int height) {
		this.listView = listView;
		this.headerView = headerView;
		this.headerHeight = height;
	}

	public final void setResetCallback(HeaderResetListener resetCallback) {
		this.resetCallback = resetCallback;
	}

	private Void animateHeaderBack() {
		try {
			if (this.headerView == null) {
				throw new IllegalArgumentException("View is null !!");
			}

			int stepSpeed = 3;
			// Falls back to the header's measured height when the given height is zero or
			// negative.
			if (this.headerHeight <= 0) {
				this.headerHeight = this.headerView.getMeasuredHeight();
			}
			
			// The distance to travel; for example, a padding of 30 with a 60 px header gives 90
			// px.
			this.totalHeight = this.headerView.getPaddingTop() + Math.abs(this.headerHeight);
			
			// Rounds up: 90 px gives 30 steps, 91 px gives 31, and the clamp absorbs the overshoot
			// on the last step.
			if ((this.totalHeight % stepSpeed) == 0) {
				this.steps = this.totalHeight / stepSpeed;
			} else {
				this.steps = (this.totalHeight / stepSpeed) + 1;
			}

			for (int i = 0; i < this.steps; i++) {
				Thread.sleep(stepSpeed);
				publishProgress(stepSpeed);
			}

		} catch (InterruptedException exp) {
			exp.printStackTrace();
		}
		return null;
	}
}

/*
 * Rebuilds PagerSlidingTabStripJuji.SavedState objects from a Parcel and makes typed arrays of
 * them for Android's Parcelable machinery.
 */
package com.syrotix.weixiamitv.slidingtab;

import android.os.Parcel;

final class SavedStateCreator implements android.os.Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new PagerSlidingTabStripJuji.SavedState(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PagerSlidingTabStripJuji.SavedState[size];
	}
}

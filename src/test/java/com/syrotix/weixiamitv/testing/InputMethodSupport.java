package com.syrotix.weixiamitv.testing;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The host's keyboard (listed in robolectric.properties): on a phone the input method is active
 * while the user types in a box, and the search screens search on Enter only then; Robolectric's
 * own input method is never active.
 */
@Implements(InputMethodManager.class)
public class InputMethodSupport extends ShadowInputMethodManager {
	@Implementation
	@Override
	protected boolean isActive() {
		return true;
	}
}

package com.galronor.xphonelockscreen;

import com.belsaren.youngutil.utils.Callback;

/**
 * Marks the MainActivity overlay as shown; call ignores its argument and always returns null.
 */
class ShowAdCallback implements Callback {
	final MainActivity activity;
	private final boolean isOverlayTypeAd;

	ShowAdCallback(MainActivity mainActivity, boolean isOverlayTypeAd) {
		activity = mainActivity;
		this.isOverlayTypeAd = isOverlayTypeAd;
	}

	/**
	 * The overlay shows an ad once per launch; later back presses leave.
	 */
	public Object call(Object obj) {
		activity.overlayShown = true;
		return null;
	}
}

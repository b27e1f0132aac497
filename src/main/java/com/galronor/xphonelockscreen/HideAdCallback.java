package com.galronor.xphonelockscreen;

import android.view.View;

import com.belsaren.youngutil.utils.Callback;

class HideAdCallback implements Callback {
	final MainActivity activity;
	private final boolean isOverlayTypeAd;

	HideAdCallback(MainActivity mainActivity, boolean isOverlayTypeAd) {
		activity = mainActivity;
		this.isOverlayTypeAd = isOverlayTypeAd;
	}

	/**
	 * Hides the overlay; the one opened by back then leaves the screen.
	 */
	public Object call(Object obj) {
		// Set whenever the overlay is hidden, whichever way it was opened.
		activity.overlayShown = true;
		activity.adOverlay.setVisibility(View.GONE);
		// true means the overlay came from back, so hiding it also finishes the activity.
		if (isOverlayTypeAd) {
			activity.finish();
		}
		return null;
	}
}

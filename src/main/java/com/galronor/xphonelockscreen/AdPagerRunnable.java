package com.galronor.xphonelockscreen;

import java.util.List;

/**
 * Holds the strip height and items until it runs, then sizes the strip before filling it.
 */
class AdPagerRunnable implements Runnable {
	final MainActivity activity;
	private final int adHeight;
	private final List adItems;

	AdPagerRunnable(MainActivity mainActivity, int adHeight, List adItems) {
		activity = mainActivity;
		this.adHeight = adHeight;
		this.adItems = adItems;
	}

	/**
	 * Fills the ad strip at its 12:5 height and starts its pages.
	 */
	public void run() {
		// The params are edited in place, so requestLayout is needed for the new height to be laid
		// out.
		activity.adPager.getLayoutParams().height = adHeight;
		activity.adPager.requestLayout();
		activity.adPager.setData(activity, adItems);
	}
}

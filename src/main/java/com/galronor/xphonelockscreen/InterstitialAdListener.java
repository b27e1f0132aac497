package com.galronor.xphonelockscreen;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final MainActivity activity;

	InterstitialAdListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * Marks the interstitial as loaded, so back may show it.
	 */
	public void onAdLoaded() {
		super.onAdLoaded();
		// Set only here; a failed load leaves the flag as it was.
		activity.interstitialEnabled = true;
	}
}

// Stand-in for the Google Mobile Ads AdListener: no ad network here, so only
// onAdFailedToLoad is ever called (by InterstitialAd.loadAd).
package com.google.android.gms.ads;

/**
 * Ad lifecycle callbacks; every method does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}

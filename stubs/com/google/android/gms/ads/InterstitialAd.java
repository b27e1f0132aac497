// Stand-in for the Google Mobile Ads InterstitialAd: no ad network here, so no ad loads;
// every loadAd ends in onAdFailedToLoad(ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that never loads: loadAd posts a no-fill failure to the listener on the main
 * looper, isLoaded() is always false and show() does nothing.
 */
public class InterstitialAd {

	AdListener adListener;
	String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Always no fill, unlike the library, which requests an ad.
		new Handler(Looper.getMainLooper()).post(new NoFillRunnable(this));
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	/**
	 * Tells the owner's listener that no ad was available.
	 */
	static class NoFillRunnable implements Runnable {

		final InterstitialAd owner;

		NoFillRunnable(InterstitialAd owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}
}

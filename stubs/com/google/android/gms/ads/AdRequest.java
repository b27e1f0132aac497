// Stand-in for the Google Mobile Ads AdRequest: no ad network here, so a request carries
// nothing and only exists to be passed to InterstitialAd.loadAd.
package com.google.android.gms.ads;

/**
 * An empty ad request, made through Builder.
 */
public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/**
	 * Builds an empty request.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

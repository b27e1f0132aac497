/*
 * Interstitial ad callbacks for MusicPlayerActivity, which installs this listener when it loads
 * its ad. A load that leaves the ad ready sets adLoaded and shows the ad immediately. Opening sets
 * adOpened, which the wallpaper item later checks to decide whether to finish the activity. Each
 * outcome is also reported as a stats event.
 */
package com.galronor.xphonelockscreen;

import com.analytics.stats.StatsAgent;
import com.google.android.gms.ads.AdListener;
import com.belsaren.youngutil.utils.Logger;

class HomeAdListener extends AdListener {
    final MusicPlayerActivity activity;

    HomeAdListener(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        StatsAgent.onEvent(activity.getApplicationContext(), "ad_load_failed");
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.log("onAdLoaded");
        if (activity.interstitialAd.isLoaded()) {
            activity.adLoaded = true;
            activity.interstitialAd.show();
        }
        StatsAgent.onEvent(activity.getApplicationContext(), "ad_load_success");
    }

    public void onAdOpened() {
        super.onAdOpened();
        activity.adOpened = true;
        StatsAgent.onEvent(activity.getApplicationContext(), "ad_show");
    }
}

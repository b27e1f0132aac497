/*
 * Callback for the exit popup's buttons, given the button number as an Integer and logging every
 * press. Button 1 closes the activity and then shows the interstitial if adLoaded is set, 2 opens
 * the more-apps page, and any other number only logs.
 */
package com.galronor.xphonelockscreen;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.AppHelper;
import com.belsaren.youngutil.utils.Callback;

class MainExitButtonCallback implements Callback {
    final MusicPlayerActivity activity;

    MainExitButtonCallback(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public Object call(Object obj) {
        return onButtonClicked((Integer) obj);
    }

    public Void onButtonClicked(Integer num) {
        StatsAgent.onEventWithLabel(activity, "exit_dialog_btn_click", String.valueOf(num));
        if (num == 1) {
            activity.finish();
            if (activity.adLoaded) {
                activity.interstitialAd.show();
            }
        } else if (num == 2) {
            AppHelper.moreApps(activity, "exampledev");
        }
        return null;
    }
}

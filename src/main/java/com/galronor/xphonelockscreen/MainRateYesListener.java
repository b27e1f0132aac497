/*
 * On a yes in the rate popup, records the answer, marks the app as rated so scheduleRatePopup
 * stops posting the popup, and calls AppHelper.rate. Unlike RateYesListener, it leaves the popup
 * visible.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.AppHelper;

class MainRateYesListener implements View.OnClickListener {
    final MusicPlayerActivity activity;

    MainRateYesListener(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public void onClick(View view) {
        StatsAgent.onEventWithLabel(activity.getApplicationContext(), "popup_rate_click_result", "yes");
        AppSettings.getInstance().setRated();
        AppHelper.rate(activity);
    }
}

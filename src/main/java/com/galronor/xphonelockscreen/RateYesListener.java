/*
 * On yes in the rate popup, records the answer, hides the popup, marks the app rated so
 * scheduleRatePopup stops showing it, and calls AppHelper.rate. If finishAfter was passed as true,
 * the activity then closes too.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.AppHelper;

class RateYesListener implements View.OnClickListener {
    final MusicPlayerActivity activity;
    private final boolean finishAfter;

    RateYesListener(MusicPlayerActivity musicPlayerActivity, boolean finishAfter) {
        activity = musicPlayerActivity;
        this.finishAfter = finishAfter;
    }

    public void onClick(View view) {
        StatsAgent.onEventWithLabel(activity.getApplicationContext(), "popup_rate_click_result", "yes");
        activity.ratePopup.setVisibility(View.GONE);
        AppSettings.getInstance().setRated();
        AppHelper.rate(activity);
        if (finishAfter) {
            activity.finish();
        }
    }
}

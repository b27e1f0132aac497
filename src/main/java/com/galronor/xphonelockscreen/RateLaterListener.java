/*
 * On later in the rate popup, records the answer and hides the popup without marking the app
 * rated, so the popup can appear again on a later launch. finishAfter decides whether the activity
 * also closes.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

import com.analytics.stats.StatsAgent;

class RateLaterListener implements View.OnClickListener {
    final MusicPlayerActivity activity;
    private final boolean finishAfter;

    RateLaterListener(MusicPlayerActivity musicPlayerActivity, boolean finishAfter) {
        activity = musicPlayerActivity;
        this.finishAfter = finishAfter;
    }

    public void onClick(View view) {
        StatsAgent.onEventWithLabel(activity.getApplicationContext(), "popup_rate_click_result", "later");
        activity.ratePopup.setVisibility(View.GONE);
        if (finishAfter) {
            activity.finish();
        }
    }
}

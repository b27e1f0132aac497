package com.galronor.xphonelockscreen;

import android.view.View;

import com.a.a.b;

class RateLaterListener implements View.OnClickListener {
    final MusicPlayerActivity activity;
    private final boolean finishAfter;

    RateLaterListener(MusicPlayerActivity mainActivity, boolean finishAfter) {
        activity = mainActivity;
        this.finishAfter = finishAfter;
    }

    /**
     * Hides the popup without marking rated, so it returns on a later launch; finishes only if
     * asked.
     */
    public void onClick(View view) {
        b.a(activity.getApplicationContext(), "popup_rate_click_result", "later");
        activity.ratePopup.setVisibility(View.GONE);
        if (finishAfter) {
            activity.finish();
        }
    }
}

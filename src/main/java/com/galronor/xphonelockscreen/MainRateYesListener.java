package com.galronor.xphonelockscreen;

import android.view.View;

import com.a.a.b;
import com.belsaren.youngutil.utils.AppHelper;

class MainRateYesListener implements View.OnClickListener {
    final MainActivityNew activity;

    MainRateYesListener(MainActivityNew mainActivity) {
        activity = mainActivity;
    }

    /**
     * Marks rated before opening the store; unlike RateYesListener it neither hides the popup nor
     * finishes.
     */
    public void onClick(View view) {
        b.a(activity.getApplicationContext(), "popup_rate_click_result", "yes");
        AppSettings.getInstance().setRated();
        AppHelper.rate(activity);
    }
}

/*
 * Colour listener for SettingActivityNew. It uses viewId to decide which of two colour views was
 * tapped, updates that view and saves the colour under the matching setting. An id that matches
 * neither view changes nothing.
 */
package com.galronor.xphonelockscreen;

import com.galronor.xphonelockscreen.view.IntSelectListener;

class ThemeColorCallback implements IntSelectListener {
    final SettingActivityNew activity;
    private final int viewId;

    ThemeColorCallback(SettingActivityNew activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onSelected(int color) {
        // Comparing against the views' live ids means viewId must be the id of unlockTipsColorView
        // or of dateColorView itself.
        if (this.viewId == this.activity.unlockTipsColorView.getId()) {
            this.activity.unlockTipsColorView.setColor(color);
            AppSettings.getInstance().setUnlockTipsColor(color);
        } else if (this.viewId == this.activity.dateColorView.getId()) {
            this.activity.dateColorView.setColor(color);
            AppSettings.getInstance().setDateTimeColor(color);
        }
    }
}

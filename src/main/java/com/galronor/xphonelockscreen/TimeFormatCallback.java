/*
 * Callback for SettingActivityNew's time format choice: it logs the chosen index, saves it and
 * refreshes the activity's time label. call expects an Integer argument, and the method always
 * returns null.
 */
package com.galronor.xphonelockscreen;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.Callback;

class TimeFormatCallback implements Callback {
	final SettingActivityNew activity;

	TimeFormatCallback(SettingActivityNew activity) {
		this.activity = activity;
	}

    @Override
    public Object call(Object o) {
        return applyTimeFormat((Integer) o);
    }

	public Void applyTimeFormat(Integer which) {
		StatsAgent.onEventWithLabel(this.activity.getApplicationContext(), "time_format", "" + which);
		this.activity.settings.setTimeFormat(which);
		this.activity.refreshTimeFormat();
		return null;
	}
}

/*
 * Callback that SettingActivityNew uses to apply a chosen lock style: it logs the index as an
 * analytics event and stores it in the activity's settings. call expects an Integer argument and
 * returns null after the style is saved.
 */
package com.galronor.xphonelockscreen;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.Callback;

class LockStyleCallback implements Callback {
	final SettingActivityNew activity;

	LockStyleCallback(SettingActivityNew activity) {
		this.activity = activity;
	}

    @Override
    public Object call(Object o) {
        return applyLockStyle((Integer) o);
    }

	public Void applyLockStyle(Integer which) {
		StatsAgent.onEventWithLabel(this.activity.getApplicationContext(), "lock_style", "" + which);
		this.activity.settings.setLockStyle(which);
		return null;
	}
}

/*
 * Click handler for SettingActivity's lock style dialog. It logs and saves the picked position,
 * closes the dialog, then refreshes the tips line.
 */
package com.galronor.xphonelockscreen;

import android.content.DialogInterface;

import com.analytics.stats.StatsAgent;

class LockStyleListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	LockStyleListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		StatsAgent.onEventWithLabel(this.activity.getApplicationContext(), "lock_style", "" + which);
		this.activity.settings.setLockStyle(which);
		dialog.dismiss();
		// The refresh is needed because the default unlock tips text depends on the lock style.
		this.activity.refreshUnlockTips();
	}
}

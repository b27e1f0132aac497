/*
 * Handles a tap in SettingActivity's time format dialog. It logs the position, closes the dialog,
 * stores the position as the format and updates the label.
 */
package com.galronor.xphonelockscreen;

import android.content.DialogInterface;

import com.analytics.stats.StatsAgent;

class TimeFormatListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	TimeFormatListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		StatsAgent.onEventWithLabel(this.activity.getApplicationContext(), "time_format", "" + which);
		dialog.dismiss();
		// Position 0 is "12-Hour" and 1 is "24-Hour", matching the dialog's item order.
		this.activity.settings.setTimeFormat(which);
		this.activity.refreshTimeFormat();
	}
}

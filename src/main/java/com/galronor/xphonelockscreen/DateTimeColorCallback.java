/*
 * Receives a colour picked in SettingActivity's date-and-time colour dialog, paints that screen's
 * colour swatch with it, and saves it through the shared AppSettings.
 */
package com.galronor.xphonelockscreen;

import com.galronor.xphonelockscreen.view.IntSelectListener;

class DateTimeColorCallback implements IntSelectListener {
	final SettingActivity activity;

	DateTimeColorCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int color) {
		this.activity.findViewById(R.id.curr_date_and_time_color).setBackgroundColor(color);
		AppSettings.getInstance().setDateTimeColor(color);
	}
}

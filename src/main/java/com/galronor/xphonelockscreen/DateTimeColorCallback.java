package com.galronor.xphonelockscreen;

import com.belsaren.youngutil.view.OnColorSelectedListener;

/**
 * Shows the color chosen for date and time in the preview swatch and saves it.
 */
class DateTimeColorCallback implements OnColorSelectedListener {
	final SettingActivity activity;

	DateTimeColorCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorSelected(int color) {
		this.activity.findViewById(R.id.curr_date_and_time_color).setBackgroundColor(color);
		AppSettings.getInstance().setDateTimeColor(color);
	}
}

/*
 * Receives a colour from SettingActivity's unlock tips colour dialog, paints the tips colour
 * swatch with it, and saves it through the shared AppSettings.
 */
package com.galronor.xphonelockscreen;

import com.galronor.xphonelockscreen.view.IntSelectListener;

class UnlockTipsColorCallback implements IntSelectListener {
	final SettingActivity activity;

	UnlockTipsColorCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int color) {
		this.activity.findViewById(R.id.curr_unlock_tips_color).setBackgroundColor(color);
		AppSettings.getInstance().setUnlockTipsColor(color);
	}
}

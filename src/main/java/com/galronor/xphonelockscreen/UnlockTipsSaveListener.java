/*
 * Handles the positive button of SettingActivity's unlock tips dialog, reading the EditText it was
 * given when created.
 */
package com.galronor.xphonelockscreen;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.analytics.stats.StatsAgent;

class UnlockTipsSaveListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	private final EditText input;

	UnlockTipsSaveListener(SettingActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Trims before checking; for example, "  hi  " is saved as "hi". An entry made only of
		// spaces saves an empty string, which refreshUnlockTips then hides.
		String inputText = this.input.getText().toString().trim();
		if (inputText.length() <= 20) {
			StatsAgent.onEventWithLabel(this.activity.getApplicationContext(), "unlock_tips", inputText);
			this.activity.settings.setUnlockTips(inputText);
			this.activity.refreshUnlockTips();
		} else {
			// Nothing is saved on this path and the dialog still closes, so the previous tips stay
			// in place.
			Toast.makeText(this.activity.getApplicationContext(), "Set Failed, must less than 20 characters!", Toast.LENGTH_LONG).show();
		}
	}
}

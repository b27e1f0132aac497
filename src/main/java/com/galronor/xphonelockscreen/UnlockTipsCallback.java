/*
 * Applies unlock tips text passed in by SettingActivityNew. Text of up to 20 characters is saved
 * and the activity's tips label refreshed; longer text is rejected with a short toast and nothing
 * is stored.
 */
package com.galronor.xphonelockscreen;

import android.widget.Toast;

import com.belsaren.youngutil.utils.Callback;

class UnlockTipsCallback implements Callback {
	final SettingActivityNew activity;

	UnlockTipsCallback(SettingActivityNew activity) {
		this.activity = activity;
	}

    @Override
    public Object call(Object o) {
        return applyUnlockTips((String) o);
    }

	public Void applyUnlockTips(String inputText) {
		// Unlike UnlockTipsSaveListener, this does not trim the text first, so surrounding spaces
		// count toward the 20.
		if (inputText.length() <= 20) {
			AppSettings.getInstance().setUnlockTips(inputText);
			this.activity.refreshUnlockTips();
		} else {
			Toast.makeText(this.activity, "Set Failed, must less than 20 characters!", Toast.LENGTH_SHORT).show();
		}
		return null;
	}
}

package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.galronor.xphonelockscreen.view.ISevenPageCode;

/**
 * Passcode screen driven by goToStep: 0 enter old, 1 choose new, 2 confirm, 3 and 4 error resets
 * back to 0 or 1, 5 save and close.
 */
public class KeyboardActivity extends Activity {
	int operateType = 0;
	int step = 0;
	String newPasscode;
	String savedPasscode;
	
	ISevenPageCode pageCode;
	
	public void goToStep(int step) {
		this.step = step;
		switch(step) {
		case 0: {
			pageCode.setTipsTitle(R.string.str_passcode_setting_enter_old);
			pageCode.clearPasscode();
			break;
		}
		case 1: {
			pageCode.setTipsTitle(R.string.str_passcode_setting_choose_pc);
			pageCode.clearPasscode();
			break;
		}
		case 2: {
			pageCode.setTipsTitle(R.string.str_passcode_setting_confirm_pc);
			pageCode.clearPasscode();
			break;
		}
		case 3: {
			// Error steps never stay current: step is rewritten to the step being retried before
			// the input is reset.
			this.step = 0;
			pageCode.clearPasscode();
			pageCode.resetPasscode();
			pageCode.setTipsTitle(R.string.str_passcode_setting_enter_old);
			break;
		}
		case 4: {
			this.step = 1;
			pageCode.clearPasscode();
			pageCode.resetPasscode();
			pageCode.setTipsTitle(R.string.str_passcode_setting_choose_pc);
			break;
		}
		case 5: {
			Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_success, Toast.LENGTH_LONG).show();
			// Saving a passcode clears any pattern, so only one unlock method is stored at a time.
			LockSettings.getInstance().setPasscode(newPasscode);
			LockSettings.getInstance().setPattern(null);
			finish();
		}
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		
		pageCode = (ISevenPageCode)findViewById(R.id.passcode_pagecode);
		operateType = getIntent().getIntExtra("operate_type", 0);
		savedPasscode = LockSettings.getInstance().getSavedPasscode();
		// With no saved passcode there is nothing to verify, so the flow starts directly at
		// choosing a new one.
		if (LockSettings.getInstance().getSavedPasscode() == null) {
			step = 1;
		} else {
			step = 0;
		}
		pageCode.init();
		pageCode.setPasscodeInputListener(new PasscodeInputListener(this));
		goToStep(step);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Runs the screen where the user sets the lock passcode. setStage moves the screen through its
 * stages, changing the tip text, resetting the four input dots and shaking them on an error stage.
 * onCreate starts at stage 0 (enter the old passcode) when a passcode is stored, and otherwise at
 * stage 1 (choose a new one). Key input goes to a PasswordInputHandler and the back button goes to
 * a PasswordBackListener. Stage 5 stores pendingPasscode as the security passcode, clears the
 * stored pattern and closes the screen with a slide transition.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.xphonelockscreen.view.PasswordView;

/**
 * Passcode screen driven by setStage: 0 enter old, 1 choose new, 2 confirm, 3 and 4 error resets
 * back to 0 or 1, 5 save and close.
 */
public class PasswordSettingActivity extends Activity {
	/**
	 * Read from the launching intent's "operate_type" extra; it is 0 when the extra is absent.
	 */
	int operateType = 0;
	/**
	 * After any setStage call this holds 0, 1, 2 or 5, because the error stages 3 and 4 rewrite it
	 * to the stage being retried.
	 */
	int stage = 0;
	/**
	 * Written as the security passcode when stage 5 runs; until then it stays empty.
	 */
	String pendingPasscode = "";
	/**
	 * The passcode stored when the screen opened; it is null when none was set.
	 */
	String savedPasscode;
	
	PasswordView passwordView;
	TextView tipsText;
	LinearLayout dotsLayout;
	
	/**
	 * Stages 0 to 2 only change the tip and empty the dots. A value outside 0 to 5 is stored but
	 * changes nothing on screen.
	 */
	public void setStage(int stage) {
		this.stage = stage;
		switch(stage) {
		case 0: {
			tipsText.setText(R.string.str_passcode_setting_enter_old);
			updateDots(0);
			break;
		}
		case 1: {
			tipsText.setText(R.string.str_passcode_setting_choose_pc);
			updateDots(0);
			break;
		}
		case 2: {
			tipsText.setText(R.string.str_passcode_setting_confirm_pc);
			updateDots(0);
			break;
		}
		case 3: {
			// Error stages never stay current: stage is rewritten to the stage being retried before
			// the input is reset.
			this.stage = 0;
			updateDots(0);
			// The shake runs on the row that updateDots just emptied, so the user sees the cleared
			// input move.
			dotsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.input_error_anim));
			tipsText.setText(R.string.str_passcode_setting_enter_old);
			break;
		}
		case 4: {
			this.stage = 1;
			updateDots(0);
			dotsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.input_error_anim));
			tipsText.setText(R.string.str_passcode_setting_choose_pc);
			break;
		}
		case 5: {
			Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_success, Toast.LENGTH_LONG).show();
			// The passcode is saved first and the pattern cleared second, so after this stage the
			// passcode is the only stored security.
			AppSettings.getInstance().setSecurityPasscode(pendingPasscode);
			AppSettings.getInstance().setSecurityPattern(null);
			// Ends through the overridden finish, so closing here also plays the slide-out
			// transition.
			finish();
		}
		}
	}
	
	/** Fills the first count of the four passcode dots. */
	void updateDots(int count) {
		// Clearing the row first keeps it at exactly four dots on repeated calls. For example,
		// updateDots(2) shows two selected dots followed by two normal ones.
		dotsLayout.removeAllViews();
		for (int i = 0; i < 4; i++) {
			ImageView dot = new ImageView(this);
			dot.setImageResource(i < count ? R.drawable.white_point_sel : R.drawable.white_point_nor);
			dot.setPadding(10, 0, 10, 0);
			dotsLayout.addView(dot);
		}
	}

	/**
	 * Every close of this screen, including the one after saving, plays the pull-left animations.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		
		passwordView = (PasswordView)findViewById(R.id.passcode_pagecode);
		tipsText = (TextView)findViewById(R.id.curr_tips);
		dotsLayout = (LinearLayout)findViewById(R.id.passcode_dots);
		operateType = getIntent().getIntExtra("operate_type", 0);
		savedPasscode = AppSettings.getInstance().getSecurityPasscode();
		// With no stored passcode there is nothing to verify, so the old-passcode stage is
		// skipped.
		if (AppSettings.getInstance().getSecurityPasscode() == null) {
			stage = 1;
		} else {
			stage = 0;
		}
		findViewById(R.id.btn_back).setOnClickListener(new PasswordBackListener(this));
		passwordView.setKeyInputListener(new PasswordInputHandler(this));
		// Runs after the views are looked up, because setStage writes to tipsText and dotsLayout
		// straight away.
		setStage(stage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Lets the user choose between no lock security, a numeric passcode and a pattern by routing each
 * tap to PasswordSettingActivity or PatternSettingActivity with an operate_type extra; those
 * screens change the stored passcode or pattern. On each resume the mode is derived again from
 * what is saved, so the tick and the stored security type follow whatever the other screen did.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.stats.StatsAgent;

public class ScreenSecurityActivity extends Activity implements View.OnClickListener {

	/** 当前安全模式, 0 无, 1 数字密码, 2 图案密码 */
	int securityMode = 0;

	/** UI view */
	View noneTick;
	View passcodeTick;
	View patternTick;

	/** Setting */
	AppSettings settings;
	/** 保存过的数字密码 */
	String savedPasscode;
	/** 保存过的图案密码 */
	String savedPattern;

	private void bindTicks() {
		noneTick = findViewById(R.id.tick_security_none);
		passcodeTick = findViewById(R.id.tick_security_passcode);
		patternTick = findViewById(R.id.tick_security_pattern);
	}

	/**
	 * Modes outside 0 to 2 leave the ticks unchanged.
	 */
	private void showSelectedTick(int mode) {
		switch (mode) {
		case 0:
			noneTick.setVisibility(View.VISIBLE);
			passcodeTick.setVisibility(View.GONE);
			patternTick.setVisibility(View.GONE);
			break;
		case 1:
			noneTick.setVisibility(View.GONE);
			passcodeTick.setVisibility(View.VISIBLE);
			patternTick.setVisibility(View.GONE);
			break;
		case 2:
			noneTick.setVisibility(View.GONE);
			passcodeTick.setVisibility(View.GONE);
			patternTick.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void setClickListeners() {
		findViewById(R.id.item_screen_security_none).setOnClickListener(this);
		findViewById(R.id.item_screen_security_passcode).setOnClickListener(this);
		findViewById(R.id.item_screen_security_pattern).setOnClickListener(this);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}

	/**
	 * Routing depends on the current mode: operate_type 0 turns the active method off, 1 sets or
	 * changes one, and 2 has the active screen verify its secret before opening the other kind.
	 * Tapping none while the mode is already 0 starts nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.item_screen_security_none) {
			if (securityMode == 1) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
				intent.putExtra("operate_type", 0);
				startActivity(intent);
			} else if (securityMode == 2) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PatternSettingActivity.class);
				intent.putExtra("operate_type", 0);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.item_screen_security_passcode) {
			if (securityMode == 0 || securityMode == 1) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
				intent.putExtra("operate_type", 1);
				startActivity(intent);
			} else if (securityMode == 2) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PatternSettingActivity.class);
				intent.putExtra("operate_type", 2);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.item_screen_security_pattern) {
			if (securityMode == 0 || securityMode == 2) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PatternSettingActivity.class);
				intent.putExtra("operate_type", 1);
				startActivity(intent);
			} else if (securityMode == 1) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
				intent.putExtra("operate_type", 2);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screeen_security);

		settings = AppSettings.getInstance();

		bindTicks();
		setClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Logs the security type that onResume last stored, as the final choice.
		StatsAgent.onEventWithLabel(this, "screen_security_mode_selected", "" + AppSettings.getInstance().getSecurityType());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		savedPasscode = settings.getSecurityPasscode();
		savedPattern = settings.getSecurityPattern();

		// A saved passcode wins when both exist.
		if (savedPasscode == null && savedPattern == null) {
			securityMode = 0;
		} else if (savedPasscode == null && savedPattern != null) {
			securityMode = 2;
		} else {
			securityMode = 1;
		}
		// Also stores the derived mode so getSecurityType matches the saved secrets; e.g. no
		// passcode but a saved pattern gives 2.
		showSelectedTick(securityMode);
		settings.setSecurityType(securityMode);

		StatsAgent.onResume(this);
	}

}

/*
 * Main settings screen: onCreate fills the switches, labels and color swatches from AppSettings
 * once. onClick either toggles a switch, writing the new value to AppSettings at once, or opens a
 * sub-screen or dialog for the other settings. Dialogs receive callback objects built with this
 * activity and, for colors, the target view id. The package-visible refresh methods redraw the
 * time format and unlock tips labels from the settings.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.analytics.stats.StatsAgent;
import com.galronor.xphonelockscreen.view.ColorPickerDialog;
import com.galronor.xphonelockscreen.view.SelectItemDialog;
import com.galronor.xphonelockscreen.view.SwitchView;
import com.galronor.xphonelockscreen.view.TextColorView;
import com.galronor.xphonelockscreen.view.UnlockTextDialog;
import com.belsaren.youngutil.utils.Callback;

public class SettingActivityNew extends Activity implements View.OnClickListener {

	/** UI View */
	SwitchView lockSwitch, soundSwitch, vibrateSwitch;
	TextView unlockTipsText, formatText;
	TextColorView dateColorView, unlockTipsColorView;

	/** Setting */
	AppSettings settings;

	/** 初始化控件 */
	private void bindViews() {
		lockSwitch = (SwitchView) findViewById(R.id.switch_lock_enable);
		soundSwitch = (SwitchView) findViewById(R.id.switch_lock_sound);
		vibrateSwitch = (SwitchView) findViewById(R.id.switch_lock_vibrate);

		unlockTipsText = (TextView) findViewById(R.id.curr_unlock_tips);
		formatText = (TextView) findViewById(R.id.curr_time_format);
		dateColorView = (TextColorView) findViewById(R.id.curr_date_and_time_color);
		unlockTipsColorView = (TextColorView) findViewById(R.id.curr_unlock_tips_color);
	}

	/** 显示ColorPicker */
	private void showColorPicker(int defaultColor, int targetViewId) {
		// Shows the dialog before attaching the listener; defaultColor preselects the stored
		// color, and targetViewId is passed to ThemeColorCallback to identify which of the two
		// color rows was tapped.
		ColorPickerDialog dialog = new ColorPickerDialog(this, defaultColor);
		dialog.show();
		dialog.setColorSelectListener(new ThemeColorCallback(this, targetViewId));
	}

	/** 打开相应界面 */
	private void openScreen(Class screenClass) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), screenClass);
		startActivity(intent);
	}

	/** 显示修改UnlockTips对话框 */
	private void showUnlockTipsDialog(String currTips) {
		UnlockTextDialog dialog = new UnlockTextDialog(this);
		dialog.setText(currTips);
		dialog.setListener(new UnlockTipsCallback(this));
		dialog.show();
	}

	/** 显示OptionDialog */
	private void showOptionDialog(String title, String[] options, int selectedIndex, Callback l) {
		SelectItemDialog d = new SelectItemDialog(this);
		d.setItems(title, options, selectedIndex);
		d.setListener(l);
		d.show();
	}

	/** 设置系统keyguard显示开关 */
	private void setSystemKeyguard(boolean enabled) {
		// The mapping is inverted: turning the app lock on sends the disable-system-keyguard
		// action, and turning it off sends the enable action; setPackage keeps the service intent
		// explicit to this app.
		Intent intent;
		if (enabled) {
			intent = new Intent("com.lock.action_disable_sys_keyguard");
		} else {
			intent = new Intent("com.lock.action_enable_sys_keyguard");
		}
		intent.setPackage(getPackageName());
		startService(intent);
	}

	/** 刷新界面开关状态 */
	private void refreshSwitches() {
		boolean lockEnabled = settings.isLockEnabled();
		boolean soundEnabled = settings.isUnlockSound();
		boolean vibrateEnabled = settings.isUnlockVibrate();
		int dateTimeColor = AppSettings.getInstance().getDateTimeColor();
		int unlockTipsColor = AppSettings.getInstance().getUnlockTipsColor();

		lockSwitch.setChecked(lockEnabled);
		soundSwitch.setChecked(soundEnabled);
		vibrateSwitch.setChecked(vibrateEnabled);

		refreshTimeFormat();
		refreshUnlockTips();

		dateColorView.setColor(dateTimeColor);
		unlockTipsColorView.setColor(unlockTipsColor);
	}

	/** 设置输入事件监听 */
	private void setClickListeners() {
		findViewById(R.id.item_lock_style).setOnClickListener(this);
		findViewById(R.id.item_security_type).setOnClickListener(this);
		findViewById(R.id.item_wallpaper_setting).setOnClickListener(this);
		findViewById(R.id.item_unlock_text).setOnClickListener(this);
		findViewById(R.id.item_time_format).setOnClickListener(this);
		findViewById(R.id.item_date_and_time_color).setOnClickListener(this);
		findViewById(R.id.item_unlock_tips_color).setOnClickListener(this);

		findViewById(R.id.switch_lock_enable).setOnClickListener(this);
		findViewById(R.id.switch_lock_sound).setOnClickListener(this);
		findViewById(R.id.switch_lock_vibrate).setOnClickListener(this);
	}

	/** 刷新显示UnlockTips */
	final void refreshUnlockTips() {
		String unlockTips = settings.getUnlockTips();

		// Whitespace-only tips such as "   " count as empty and hide the label rather than showing
		// blank text.
		if (unlockTips == null || unlockTips.trim().length() == 0) {
			unlockTipsText.setVisibility(View.GONE);
		} else {
			unlockTipsText.setText(unlockTips);
			unlockTipsText.setVisibility(View.VISIBLE);
		}
	}

	/** 刷新显示时间格式 */
	final void refreshTimeFormat() {
		int timeFormat = settings.getTimeFormat();
		// Format 0 shows "12-Hour" and any other value shows "24-Hour", matching the option order
		// offered in onClick.
		String timeFormatString = timeFormat == 0 ? "12-Hour" : "24-Hour";
		formatText.setText(timeFormatString);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.item_security_type) {
			// Each row tap logs its own event name to StatsAgent before acting; the lock enable
			// switch logs none.
			StatsAgent.onEvent(getApplicationContext(), "screen_security_click");
			openScreen(ScreenSecurityActivity.class);
		} else if (v.getId() == R.id.item_lock_style) {
			StatsAgent.onEvent(getApplicationContext(), "lock_type_click");
			int lockStyle = settings.getLockStyle();
			// The stored lock style is used directly as the selected index, so styles 0 and 1 map
			// to the two listed options in that order.
			showOptionDialog("Lock Style", new String[] { "Lock Style 1", "Lock Style 2" }, lockStyle, new LockStyleCallback(this));
		} else if (v.getId() == R.id.item_time_format) {
			StatsAgent.onEvent(getApplicationContext(), "time_format_click");
			int timeFormat = settings.getTimeFormat();
			// Likewise, time formats 0 and 1 index "12-Hour" and "24-Hour".
			showOptionDialog("Time Format", new String[] { "12-Hour", "24-Hour" }, timeFormat, new TimeFormatCallback(this));
		} else if (v.getId() == R.id.item_wallpaper_setting) {
			StatsAgent.onEvent(getApplicationContext(), "wallpaper_setting_click");
			openScreen(WallpaperSettingActivity.class);
		} else if (v.getId() == R.id.item_unlock_text) {
			StatsAgent.onEvent(getApplicationContext(), "unlock_tips_click");
			showUnlockTipsDialog(settings.getUnlockTips());
		} else if (v.getId() == R.id.switch_lock_enable) {
			// The new value is the negation of what the switch shows; it is then saved and
			// displayed, so the setting and the display change together, and the keyguard service
			// is told last.
			boolean enabled = !lockSwitch.isChecked();
			settings.setLockEnabled(enabled);
			((SwitchView) v).setChecked(enabled);
			setSystemKeyguard(enabled);
		} else if (v.getId() == R.id.switch_lock_sound) {
			StatsAgent.onEvent(getApplicationContext(), "unlock_sound_click");
			boolean enabled = !soundSwitch.isChecked();
			settings.setUnlockSound(enabled);
			soundSwitch.setChecked(enabled);
			// Plays the unlock sound as feedback for the toggle, after the new value is saved.
			LockScreenHelper.playUnlockSound(getApplicationContext());
		} else if (v.getId() == R.id.switch_lock_vibrate) {
			StatsAgent.onEvent(getApplicationContext(), "unlock_vibrate_click");
			boolean enabled = !vibrateSwitch.isChecked();
			settings.setUnlockVibrate(enabled);
			vibrateSwitch.setChecked(enabled);
			// Vibrates with the same argument, 30, that PatternSettingActivity uses for an input
			// error.
			LockScreenHelper.vibrate(getApplicationContext(), 30);
		} else if (v.getId() == R.id.item_date_and_time_color) {
			showColorPicker(AppSettings.getInstance().getDateTimeColor(), dateColorView.getId());
		} else if (v.getId() == R.id.item_unlock_tips_color) {
			showColorPicker(AppSettings.getInstance().getUnlockTipsColor(), unlockTipsColorView.getId());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_new);

		settings = AppSettings.getInstance();

		bindViews();
		// bindViews must run first because refreshSwitches writes into the bound views.
		refreshSwitches();
		setClickListeners();

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

}

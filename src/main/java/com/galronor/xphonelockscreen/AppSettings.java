/*
 * Stores the lock screen's user preferences in a private SharedPreferences file named "settings",
 * with one typed getter and setter per key. Callers normally reach it through getInstance, which
 * builds one shared object from the application context on first use. Every setter opens an
 * editor, writes one value and commits before returning. Getters never fail on a missing key
 * because each supplies its own default. getUnlockTips takes its default from the stored lock
 * style, so changing the style changes the tips shown until the user saves tips of their own.
 */
package com.galronor.xphonelockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;

public class AppSettings {

	private Context context;
	private SharedPreferences preferences;

	/**
	 * Shared object created by the first getInstance call. The public constructor can still create
	 * more objects, and they read and write the same "settings" file.
	 */
	private static AppSettings instance;

	public AppSettings(Context context) {
		this.context = context;
		this.preferences = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Creates the object on the first call, so KeyguardApplication.getAppContext() must already
	 * return a context by then. Later calls return the same object without touching the context
	 * again.
	 */
	public static AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings(KeyguardApplication.getAppContext());
		return instance;
	}

	private static final String KEY_WALLPAPER_MODE = "wallpaper_mode";
	private static final String KEY_WALLPAPER_INDEX = "wallpaper_index";
	private static final String KEY_WALLPAPER_PATH = "wallpaper_path";

	/**
	 * Default for getWallpaperMode, and the value WallpaperSettingAppActivity writes whenever the
	 * user picks one of the built-in wallpapers.
	 */
	public static final int WALLPAPER_MODE_DEFAULT = 0;

	public void setWallpaperMode(int wallpaperMode) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_WALLPAPER_MODE, wallpaperMode);
		// commit() writes synchronously on the calling thread; its boolean result is not read here
		// or in any other setter.
		editor.commit();
	}

	public int getWallpaperMode() {
		return preferences.getInt(KEY_WALLPAPER_MODE, WALLPAPER_MODE_DEFAULT);
	}

	public void setWallpaperIndex(int index) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_WALLPAPER_INDEX, index);
		editor.commit();
	}

	public int getWallpaperIndex() {
		return preferences.getInt(KEY_WALLPAPER_INDEX, 0);
	}

	public void setWallpaperPath(String path) {
		Editor editor = preferences.edit();
		editor.putString(KEY_WALLPAPER_PATH, path);
		editor.commit();
	}

	public String getWallpaperPath() {
		// Returns null when no path has been saved.
		return preferences.getString(KEY_WALLPAPER_PATH, null);
	}

	private static final String KEY_SECURITY_TYPE = "security_type";
	private static final String KEY_SECURITY_PATTERN = "security_pattern";
	private static final String KEY_SECURITY_PASSCODE = "security_passcode";

	public void setSecurityType(int type) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_SECURITY_TYPE, type);
		editor.commit();
	}

	public int getSecurityType() {
		return preferences.getInt(KEY_SECURITY_TYPE, 0);
	}

	public void setSecurityPattern(String pattern) {
		Editor editor = preferences.edit();
		editor.putString(KEY_SECURITY_PATTERN, pattern);
		editor.commit();
	}

	public String getSecurityPattern() {
		// Returns null until a pattern has been saved, so callers must handle null;
		// getSecurityPasscode follows the same rule.
		return preferences.getString(KEY_SECURITY_PATTERN, null);
	}

	public void setSecurityPasscode(String passcode) {
		Editor editor = preferences.edit();
		editor.putString(KEY_SECURITY_PASSCODE, passcode);
		editor.commit();
	}

	public String getSecurityPasscode() {
		return preferences.getString(KEY_SECURITY_PASSCODE, null);
	}

	private static final String KEY_LOCK_ENABLE = "lock_enable";

	public void setLockEnabled(boolean enabled) {
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_LOCK_ENABLE, enabled);
		editor.commit();
	}

	public boolean isLockEnabled() {
		// Defaults to true, so a fresh install treats the lock as enabled before the user touches
		// the switch.
		return preferences.getBoolean(KEY_LOCK_ENABLE, true);
	}

	private static final String KEY_LOCK_STYLE = "lock_style";

	public void setLockStyle(int lockStyle) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_LOCK_STYLE, lockStyle);
		editor.commit();
	}

	public int getLockStyle() {
		// Defaults to 1. SettingActivity lists index 0 as "Style1" and 1 as "Style2", so an unset
		// value pre-checks "Style2".
		return preferences.getInt(KEY_LOCK_STYLE, 1);
	}

	private static final String KEY_TIME_FORMAT = "time_format";

	public void setTimeFormat(int format) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_TIME_FORMAT, format);
		editor.commit();
	}

	public int getTimeFormat() {
		return preferences.getInt(KEY_TIME_FORMAT, 0);
	}

	private static final String KEY_RATE = "rate";

	public void setRated() {
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_RATE, true);
		editor.commit();
	}

	public boolean isRated() {
		return preferences.getBoolean(KEY_RATE, false);
	}

	private static final String KEY_PREMIUM = "premium";

	/**
	 * Purchase check: reads a stored flag that nothing in the app sets, so it answers unpaid.
	 */
	public boolean isPremium() {
		return preferences.getBoolean(KEY_PREMIUM, false);
	}

	private static final String KEY_FIRST_TIME = "first_time";

	public void setFirstTime(boolean first) {
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_FIRST_TIME, first);
		editor.commit();
	}

	public boolean isFirstTime() {
		// Stays true until setFirstTime(false) is called.
		return preferences.getBoolean(KEY_FIRST_TIME, true);
	}

	private static final String KEY_UNLOCK_TIPS = "unlock_tips";

	public void setUnlockTips(String tips) {
		Editor editor = preferences.edit();
		editor.putString(KEY_UNLOCK_TIPS, tips);
		editor.commit();
	}

	public String getUnlockTips() {
		String defaultTips = ">slide to unlock";
		// The default depends on the stored lock style: style 0 gives "slide to unlock", while
		// style 1 and any other value give ">slide to unlock". A saved tips string, including an
		// empty one, always wins over this default.
		int lockStyle = preferences.getInt(KEY_LOCK_STYLE, 1);
		if (lockStyle == 1) {
			defaultTips = ">slide to unlock";
		} else if (lockStyle == 0) {
			defaultTips = "slide to unlock";
		}
		return preferences.getString(KEY_UNLOCK_TIPS, defaultTips);
	}

	private static final String KEY_DATE_AND_TIME_COLOR = "date_time_color";

	public void setDateTimeColor(int color) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_DATE_AND_TIME_COLOR, color);
		editor.commit();
	}

	public int getDateTimeColor() {
		// An unset colour falls back to opaque white.
		return preferences.getInt(KEY_DATE_AND_TIME_COLOR, Color.WHITE);
	}

	private static final String KEY_UNLOCK_TIPS_COLOR = "unlock_tips_color";

	public void setUnlockTipsColor(int color) {
		Editor editor = preferences.edit();
		editor.putInt(KEY_UNLOCK_TIPS_COLOR, color);
		editor.commit();
	}

	public int getUnlockTipsColor() {
		// The fallback is looked up from resources on every call, which is why the object keeps
		// its context.
		return preferences.getInt(KEY_UNLOCK_TIPS_COLOR, context.getResources().getColor(R.color.text_default_color));
	}

	private static final String KEY_UNLOCK_SOUND = "unlock_sound";

	public void setUnlockSound(boolean enabled) {
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_UNLOCK_SOUND, enabled);
		editor.commit();
	}

	public boolean isUnlockSound() {
		return preferences.getBoolean(KEY_UNLOCK_SOUND, true);
	}

	private static final String KEY_UNLOCK_VIBRATE = "unlock_vibrate";

	public void setUnlockVibrate(boolean enabled) {
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_UNLOCK_VIBRATE, enabled);
		editor.commit();
	}

	public boolean isUnlockVibrate() {
		return preferences.getBoolean(KEY_UNLOCK_VIBRATE, true);
	}

}

/*
 * Checks how the settings screen reaches the wallpaper and screen-security screens, and how each
 * security row routes for the current security mode. The test selects each mode in turn by storing
 * a passcode, a pattern or neither. It pauses and resumes the same screen so the screen rereads
 * the mode, then checks the ticks and the stored type. Finally it clicks every row and compares
 * the started activity's short class name plus its operate_type extra with a table.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 8 (and the routes of job 7): the screen security rows route by the current mode, with the operate type. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSecurityActivityTest {

	@Test
	public void eachRowRoutesByTheCurrentModeWithItsOperateType() throws Exception {
		AppSettings settings = TestSettings.fresh();
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		setting.findViewById(R.id.item_wallpaper_setting).performClick();
		assertEquals(".WallpaperSettingActivity", shadowOf(setting).getNextStartedActivity().getComponent().getShortClassName());
		setting.findViewById(R.id.item_screen_security).performClick();
		ActivityController<ScreenSecurityActivity> controller =
				Robolectric.buildActivity(ScreenSecurityActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
		ScreenSecurityActivity screen = controller.get();

		int[] rows = { R.id.item_screen_security_none, R.id.item_screen_security_passcode, R.id.item_screen_security_pattern };
		int[] ticks = { R.id.tick_security_none, R.id.tick_security_passcode, R.id.tick_security_pattern };
		// Per mode (none, passcode, pattern) and row: the screen opened and its operate type.
		String p = ".PasswordSettingActivity", t = ".PatternSettingActivity";
		// Indexed as mode * 3 + row, and p + 1 yields ".PasswordSettingActivity1". For example
		// mode 1 (passcode) and row 2 (pattern) give index 5, the passcode screen with operate
		// type 2. Mode 0, row 0 starts nothing, hence the empty string.
		String[] expected = { "", p + 1, t + 1, p + 0, p + 1, p + 2, t + 0, t + 2, t + 1 };
		for (int mode = 0; mode < 3; mode++) {
			// The screen rereads the mode when the setting screens return to it.
			settings.setSecurityPasscode(mode == 1 ? "1234" : null);
			settings.setSecurityPattern(mode == 2 ? "012" : null);
			controller.pause().resume();
			assertEquals(View.VISIBLE, screen.findViewById(ticks[mode]).getVisibility());
			// This checks one other tick is hidden; for mode 2, (2 + 1) % 3 picks the tick of mode
			// 0.
			assertEquals(View.GONE, screen.findViewById(ticks[(mode + 1) % 3]).getVisibility());
			assertEquals(mode, settings.getSecurityType());
			for (int row = 0; row < 3; row++) {
				screen.findViewById(rows[row]).performClick();
				Intent next = shadowOf(screen).getNextStartedActivity();
				// A started intent without operate_type ends in -1, which matches no entry in the
				// table.
				String route = next == null ? "" : next.getComponent().getShortClassName() + next.getIntExtra("operate_type", -1);
				assertEquals(expected[mode * 3 + row], route);
			}
		}
	}
}

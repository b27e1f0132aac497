/*
 * Exercises the passcode and pattern setting screens end to end. It covers choosing and confirming
 * a new secret, giving a saved one before changing it, turning it off or switching kinds, and the
 * lock preview then asking for it. One helper types digit strings on the keypad or draws them as
 * node paths, returning the tips text. Another opens a screen from the intent a previous screen
 * started, or from an operate_type extra alone. Settings are reset before each test, so a secret
 * saved in one test does not reach the next.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galronor.xphonelockscreen.view.ISevenPageCode;
import com.galronor.xphonelockscreen.view.PatternPageView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 9 and 10: a passcode is typed on the keypad, a pattern drawn over the nodes; a saved one
 * must be given again to change it, turn it off or switch to the other kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingTest {

	/**
	 * Reassigned before each test to the freshly reset singleton.
	 */
	AppSettings settings;

	@Before
	public void freshSettings() throws Exception {
		settings = TestSettings.fresh();
	}

	/**
	 * Types each code (digits) on the keypad of a passcode screen, or draws it (node indexes) on
	 * the pattern view of a pattern screen; returns the text of the screen's tips.
	 */
	private static String enter(Activity screen, String... codes) {
		for (String code : codes) {
			for (int i = 0; i < code.length(); i++) {
				// Each character is one digit: a key on the keypad, or a node index 0 to 8 on the
				// pattern view.
				int n = code.charAt(i) - '0';
				// Passcode screens have no pattern view, so a null lookup selects the keypad
				// branch.
				View pattern = screen.findViewById(R.id.pattern_view);
				if (pattern == null) {
					AdapterView keys = (AdapterView) screen.findViewById(R.id.passcode_pagecode);
					// Digits 1 to 9 sit at grid positions 0 to 8 and 0 sits at 10, so '5' clicks
					// position 4 and '0' position 10; position 9 is not used for any digit.
					int position = n == 0 ? 10 : n - 1;
					keys.performItemClick(keys.getChildAt(position), position, position);
					continue;
				}
				// Node n lies in column n % 3 and row n / 3 of a square 3x3 grid, touched at its
				// cell centre. For a 300-pixel view, cell is 100 and node 5 is touched at (250,
				// 150).
				int cell = pattern.getWidth() / 3, x = n % 3 * cell + cell / 2, y = n / 3 * cell + cell / 2;
				// The first node presses and the rest move, so one code is drawn as a single
				// continuous stroke.
				pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
				// Lifting on the last node ends the stroke, so each string in codes is its own
				// drawing.
				if (i == code.length() - 1) {
					pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
				}
			}
		}
		return ((TextView) screen.findViewById(R.id.curr_tips)).getText().toString();
	}

	/** Opens screen with intent, or with an intent of operate type operate when intent is null. */
	private static <T extends Activity> T open(Class<T> screen, Intent intent, int operate) {
		// setup() runs create, start and resume, so the screen is ready for input when returned.
		return Robolectric.buildActivity(screen, intent != null ? intent : new Intent().putExtra("operate_type", operate)).setup().get();
	}

	@Test
	public void passcodeIsChosenAndConfirmedThenTheLockScreenAsksForIt() {
		ScreenSecurityActivity security = Robolectric.setupActivity(ScreenSecurityActivity.class);
		security.findViewById(R.id.item_screen_security_passcode).performClick();
		PasswordSettingActivity keypad = open(PasswordSettingActivity.class, shadowOf(security).getNextStartedActivity(), 0);
		// The first entry of a new passcode only moves the screen on to the confirmation step.
		assertEquals("Enter the new passcode again", enter(keypad, "1234"));
		// A mismatch asks for a new passcode again.
		assertEquals("Enter a new passcode", enter(keypad, "1243"));
		// After the mismatch nothing has been saved yet.
		assertNull(settings.getSecurityPasscode());
		// The first entry is the new passcode and the second confirms it.
		enter(keypad, "1234", "1234");
		assertEquals("1234", settings.getSecurityPasscode());
		assertTrue(keypad.isFinishing());

		// With a passcode saved, the preview's first pager page is the passcode entry page.
		ViewGroup pager = (ViewGroup) Robolectric.setupActivity(PreviewActivity.class).findViewById(R.id.lock_viewpager);
		assertTrue(pager.getChildAt(0) instanceof ISevenPageCode);
	}

	@Test
	public void savedPasscodeMustBeEnteredToChangeItTurnItOffOrSwitchToAPattern() {
		settings.setSecurityPasscode("1234");
		// With operate type 1 and a saved passcode, the first entry must be the current passcode
		// before a new one is asked for.
		PasswordSettingActivity keypad = open(PasswordSettingActivity.class, null, 1);
		assertEquals("Enter a new passcode", enter(keypad, "1234"));
		enter(keypad, "5678", "5678");
		assertEquals("5678", settings.getSecurityPasscode());

		keypad = open(PasswordSettingActivity.class, null, 0);
		// With operate type 0, a wrong current passcode leaves the saved one and asks again; the
		// right one clears it.
		assertEquals("Enter your current passcode", enter(keypad, "1234"));
		assertEquals("5678", settings.getSecurityPasscode());
		enter(keypad, "5678");
		assertNull(settings.getSecurityPasscode());
		assertEquals("Screen security turned off", ShadowToast.getTextOfLatestToast());

		settings.setSecurityPasscode("1234");
		// With operate type 2, the right current passcode starts the pattern screen. Saving a
		// pattern there removes the passcode.
		keypad = open(PasswordSettingActivity.class, null, 2);
		enter(keypad, "1234");
		PatternSettingActivity nodes = open(PatternSettingActivity.class, shadowOf(keypad).getNextStartedActivity(), 0);
		enter(nodes, "0125", "0125");
		assertEquals("0125", settings.getSecurityPattern());
		assertNull(settings.getSecurityPasscode());
	}

	@Test
	public void patternIsDrawnAndConfirmedThenTheLockScreenAsksForIt() {
		ScreenSecurityActivity security = Robolectric.setupActivity(ScreenSecurityActivity.class);
		security.findViewById(R.id.item_screen_security_pattern).performClick();
		PatternSettingActivity nodes = open(PatternSettingActivity.class, shadowOf(security).getNextStartedActivity(), 0);
		// As with the passcode, the first drawing only asks for a repeat.
		assertEquals("Draw the pattern again to confirm", enter(nodes, "0125"));
		// A mismatch asks for the repeat again.
		assertEquals("Incorrect, try again", enter(nodes, "036"));
		assertNull(settings.getSecurityPattern());
		enter(nodes, "0125");
		assertEquals("0125", settings.getSecurityPattern());
		assertTrue(nodes.isFinishing());

		ViewGroup pager = (ViewGroup) Robolectric.setupActivity(PreviewActivity.class).findViewById(R.id.lock_viewpager);
		assertTrue(pager.getChildAt(0) instanceof PatternPageView);
	}

	@Test
	public void savedPatternMustBeDrawnToChangeItTurnItOffOrSwitchToAPasscode() {
		settings.setSecurityPattern("0125");
		PatternSettingActivity nodes = open(PatternSettingActivity.class, null, 1);
		// With operate type 1 and a saved pattern, the current pattern must be drawn before a new
		// one is asked for.
		assertEquals("Draw an unlock pattern", enter(nodes, "0125"));
		enter(nodes, "678", "678");
		assertEquals("678", settings.getSecurityPattern());

		nodes = open(PatternSettingActivity.class, null, 0);
		// The saved pattern is now 678, so drawing the old 0125 is wrong and changes nothing.
		assertEquals("Incorrect, try again", enter(nodes, "0125"));
		assertEquals("678", settings.getSecurityPattern());
		enter(nodes, "678");
		assertNull(settings.getSecurityPattern());
		assertEquals("Screen security turned off", ShadowToast.getTextOfLatestToast());

		settings.setSecurityPattern("0125");
		// With operate type 2, the right current pattern starts the passcode screen. Saving a
		// passcode there removes the pattern.
		nodes = open(PatternSettingActivity.class, null, 2);
		enter(nodes, "0125");
		PasswordSettingActivity keypad = open(PasswordSettingActivity.class, shadowOf(nodes).getNextStartedActivity(), 0);
		enter(keypad, "1234", "1234");
		assertEquals("1234", settings.getSecurityPasscode());
		assertNull(settings.getSecurityPattern());
	}

	@Test
	public void patternActivityOpensAndSavesAConfirmedPattern() {
		// This screen only saves after a second, matching drawing followed by a tap on its confirm
		// button.
		PatternActivity twin = Robolectric.setupActivity(PatternActivity.class);
		enter(twin, "0125", "0125");
		twin.findViewById(R.id.pattern_btn_confirm).performClick();
		assertEquals("0125", settings.getSecurityPattern());
		assertTrue(twin.isFinishing());
	}
}

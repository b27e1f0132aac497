/*
 * Tests lock style 0 as the keyguard service shows it. The service is created, a screen-off
 * broadcast is sent, and the first view added to the window manager is taken as the lock. Its
 * slide block, passcode keypad and pattern view are driven by synthetic touches, and an unlock
 * shows as the view no longer being attached to a window. It also checks the charging text against
 * battery broadcasts, and the unlock tips size set from another thread.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 4: lock style 0, added by the lock service on screen-off. */
@RunWith(RobolectricTestRunner.class)
public class SixLockViewTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Stores the security, starts the service, turns the screen off and returns the lock view. */
	private View lock(String passcode, String pattern) throws Exception {
		// The security is stored before the service starts; null leaves that kind of secret unset.
		TestSettings.fresh();
		AppSettings.getInstance().setLockStyle(0);
		AppSettings.getInstance().setSecurityPasscode(passcode);
		AppSettings.getInstance().setSecurityPattern(pattern);
		Robolectric.buildService(KeyguardService.class).create();
		// The screen-off broadcast makes the service add the lock view to the window manager.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// The shadow window manager lists the views added to it; the lock is the first one.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
	}

	/** Touches down at the first point, moves through the others, lifts at the last. */
	private static void drag(View v, float... xy) {
		// The loop runs one step past the last pair so it can lift. With four values, i = 0
		// presses at the first point, i = 2 moves to the second, and i = 4 lifts there because
		// min(4, 2) reuses index 2.
		for (int i = 0; i <= xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xy.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			int at = Math.min(i, xy.length - 2);
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[at], xy[at + 1], 0));
		}
	}

	@Test
	public void slidingTheBlockToTheEndUnlocksWithNoSecurity() throws Exception {
		View lock = lock(null, null);
		View block = lock.findViewById(R.id.unlock_block);
		// A drag of about 95 pixels stops short of the end, so the lock must stay.
		drag(block, 5, 5, 100, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isAttachedToWindow());
		drag(block, 5, 5, 5 + lock.getWidth(), 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lock.isAttachedToWindow());
	}

	@Test
	public void theRightPasscodeUnlocksAndAWrongOneShakesAndClears() throws Exception {
		View lock = lock("1234", null);
		drag(lock.findViewById(R.id.unlock_block), 5, 5, 5 + lock.getWidth(), 5);
		shadowOf(Looper.getMainLooper()).idle();
		// Children 0 to 3 enter the digits of 1234, as the unlocking loop below shows; child 0
		// four times is a wrong code.
		ViewGroup keypad = lock.findViewById(R.id.isix_keyboard);
		for (int i = 0; i < 4; i++) {
			keypad.getChildAt(0).performClick();
		}
		// A wrong code starts the shake animation on the passcode layout.
		assertNotNull(lock.findViewById(R.id.isix_passcode_layout).getAnimation());
		// Idling lets the wrong entry settle, so the check below sees that it really did not
		// unlock.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isAttachedToWindow());
		for (int i = 0; i < 4; i++) {
			keypad.getChildAt(i).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lock.isAttachedToWindow());
	}

	@Test
	public void theRightPatternUnlocksAndAWrongOneShakes() throws Exception {
		View lock = lock(null, "0148");
		drag(lock.findViewById(R.id.unlock_block), 5, 5, 5 + lock.getWidth(), 5);
		shadowOf(Looper.getMainLooper()).idle();
		View pattern = lock.findViewById(R.id.isix_pattern_view);
		// c is half of a cell in a 3x3 grid, so c, 3c and 5c are the column and row centres. (c,
		// c), (3c, c), (3c, 3c) and (5c, 5c) are nodes 0, 1, 4 and 8; the first drag stops at 014.
		float c = pattern.getWidth() / 6f;
		drag(pattern, c, c, 3 * c, c, 3 * c, 3 * c);
		assertNotNull(pattern.getAnimation());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isAttachedToWindow());
		drag(pattern, c, c, 3 * c, c, 3 * c, 3 * c, 5 * c, 5 * c);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lock.isAttachedToWindow());
	}

	@Test
	public void theChargingTextFollowsBatteryBroadcasts() throws Exception {
		TextView text = lock(null, null).findViewById(R.id.battery_value);
		// Level 45 of scale 50 is 90 percent.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 50)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
		app.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("Charging(90%)", text.getText().toString());
		// The same intent with a discharging status hides the text.
		app.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, text.getVisibility());
	}

	@Test
	public void theUnlockTipsGetTheFittedSizeThroughTheMainHandler() throws Exception {
		TextView tips = lock(null, null).findViewById(R.id.isix_unlock_tips);
		// The size is measured on a thread of its own and applied on the main looper.
		for (int i = 0; i < 100 && tips.getTextSize() != 32; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(32, tips.getTextSize(), 0);
	}
}

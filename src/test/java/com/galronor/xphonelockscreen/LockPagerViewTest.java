/*
 * Robolectric tests of lock style 1. The lock helper stores the passcode and pattern, creates
 * KeyguardService, turns the screen off and moves the lock's pager to page 0. The tests check
 * unlocking with no security, with a passcode and with a pattern, using window attachment to tell
 * locked from unlocked. A last test checks the clock page's time format, colours and tips text
 * down to rendered pixels.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 5: lock style 1, the default, added by the lock service on screen-off. */
@RunWith(RobolectricTestRunner.class)
public class LockPagerViewTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshSettings() throws Exception {
		TestSettings.fresh();
	}

	/** Stores the security, starts the service, turns the screen off, opens page 0; returns the lock. */
	private View lock(String passcode, String pattern) {
		// Both values are stored before the service is created, so the lock view is built with
		// them.
		AppSettings.getInstance().setSecurityPasscode(passcode);
		AppSettings.getInstance().setSecurityPattern(pattern);
		Robolectric.buildService(KeyguardService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		View lock = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
		((ViewPager) lock.findViewById(R.id.lock_viewpager)).setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		return lock;
	}

	/** Unlocked, the lock view leaves nothing running: the tips stop their redraws. */
	@Test
	public void aSwipeUnlocksWithNoSecurity() {
		assertFalse(lock(null, null).isAttachedToWindow());
		// A zero next scheduled time means no tasks are left pending on the main looper.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void theRightPasscodeUnlocksAndAWrongOneShakesAndClears() {
		View lock = lock("1234", null);
		GridView keys = lock.findViewById(R.id.page_code_keyboard);
		for (int i = 0; i < 4; i++) {
			// Pressing the first key four times enters a wrong code, which starts the error
			// animation on the input indicator.
			keys.performItemClick(keys.getChildAt(0), 0, 0);
		}
		assertNotNull(lock.findViewById(R.id.page_code_input_index).getAnimation());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isAttachedToWindow());
		for (int i = 0; i < 4; i++) {
			// Keys 0 to 3 in order enter the stored passcode, which detaches the lock.
			keys.performItemClick(keys.getChildAt(i), i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lock.isAttachedToWindow());
	}

	@Test
	public void theRightPatternUnlocksAndAWrongOneShakes() {
		View lock = lock(null, "0148");
		View pattern = lock.findViewById(R.id.page_pattern_view);
		// Node centres of the 3 by 3 pattern grid lie at c, 3c and 5c. For example, a width of 600
		// gives c = 100 and centres at 100, 300 and 500.
		float c = pattern.getWidth() / 6f;
		// The first path covers three nodes and stops short of the stored pattern. The second adds
		// the bottom-right node and so matches "0148".
		float[][] drawn = {{c, c, 3 * c, c, 3 * c, 3 * c}, {c, c, 3 * c, c, 3 * c, 3 * c, 5 * c, 5 * c}};
		for (float[] xy : drawn) {
			// Down at the first node, a move over each other node, up at the last.
			for (int i = 0; i <= xy.length; i += 2) {
				// Clamping the index makes the UP event reuse the last node. For six values: DOWN
				// at index 0, MOVE at 2 and 4, then UP at 4 again when i reaches 6.
				int at = Math.min(i, xy.length - 2);
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xy.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[at], xy[at + 1], 0));
			}
			// Only the wrong path shakes the tips.
			assertEquals(xy == drawn[0], lock.findViewById(R.id.page_pattern_tips).getAnimation() != null);
			shadowOf(Looper.getMainLooper()).idle();
			// The wrong path leaves the lock attached, and the right one removes it.
			assertEquals(xy == drawn[0], lock.isAttachedToWindow());
		}
	}

	/** The clock page: time in the stored format, texts in the stored colour, the tips below them in theirs. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theClockPageFollowsTheTimeFormatAndTheStoredColoursAndTips() {
		Calendar at = Calendar.getInstance();
		at.set(2021, Calendar.MARCH, 5, 15, 7);
		// Fixes the clock at 15:07 so the time format can be checked.
		SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
		AppSettings.getInstance().setDateTimeColor(Color.RED);
		AppSettings.getInstance().setUnlockTips("Hello Bo");
		AppSettings.getInstance().setUnlockTipsColor(Color.GREEN);
		View lock = lock(null, "0148"); // a pattern keeps the lock on page 0
		TextView time = lock.findViewById(R.id.keyguard_time);
		// The default time format shows the afternoon hour in 12-hour form with a leading zero.
		assertEquals("03:07", time.getText().toString());
		for (int id : new int[] {R.id.keyguard_time, R.id.keyguard_date, R.id.keyguard_week}) {
			assertEquals(Color.RED, ((TextView) lock.findViewById(id)).getCurrentTextColor());
		}

		View week = lock.findViewById(R.id.keyguard_week);
		ViewGroup page = (ViewGroup) week.getParent();
		// The tips view is the child placed right after the week text.
		View tips = page.getChildAt(page.indexOfChild(week) + 1);
		assertEquals(page.getHeight(), tips.getBottom()); // the text is drawn near the view's bottom edge
		Bitmap shot = Bitmap.createBitmap(tips.getWidth(), tips.getHeight(), Bitmap.Config.ARGB_8888);
		final List<String> drawn = new ArrayList<String>();
		// This Canvas subclass records each drawn text with its paint colour before drawing it.
		tips.draw(new Canvas(shot) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text + " " + Integer.toHexString(paint.getColor()));
				super.drawText(text, x, y, paint);
			}
		});
		// ff00ff00 is Color.GREEN in ARGB hex.
		assertEquals("Hello Bo ff00ff00", drawn.get(0));
		int[] pixels = new int[shot.getWidth() * shot.getHeight()];
		shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
		boolean green = false;
		for (int pixel : pixels) {
			// At least one pixel must be exactly the tips colour, which shows the text really
			// reached the bitmap.
			green |= pixel == Color.GREEN;
		}
		assertTrue(green);

		AppSettings.getInstance().setTimeFormat(1);
		// A time tick makes the clock read the format again, so format 1 shows 15:07.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("15:07", time.getText().toString());
	}
}

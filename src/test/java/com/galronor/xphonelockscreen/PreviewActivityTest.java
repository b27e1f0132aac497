/*
 * Checks that the preview activity builds the lock view for the stored lock style and finishes
 * once that view is unlocked. The helper resets the settings, stores the style and lays out a new
 * preview. The test then unlocks style 0 by dragging its block across the whole view, and style 1
 * by moving its pager to page 0.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galronor.xphonelockscreen.view.LockPagerView;
import com.galronor.xphonelockscreen.view.SixLockView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the preview shows the stored lock style, and unlocking it finishes the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

	/** Stores the style, opens the preview and returns it once laid out. */
	private Activity preview(int style) throws Exception {
		// This reset must come before setLockStyle, or the style would be written to settings left
		// over from another test.
		TestSettings.fresh();
		AppSettings.getInstance().setLockStyle(style);
		Activity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		// Running the queued main-looper work completes layout, so lock.getWidth() below is the
		// real width and not 0.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void thePreviewShowsTheStoredStyleAndUnlockingFinishesIt() throws Exception {
		Activity preview = preview(0);
		// The activity's content frame holds one child: the lock view it set as content.
		View lock = ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(lock instanceof SixLockView);
		View block = lock.findViewById(R.id.unlock_block);
		block.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Moving from x=5 by the full width of the lock carries the block past the end of its
		// track, whatever that width is.
		block.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5 + lock.getWidth(), 5, 0));
		block.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5 + lock.getWidth(), 5, 0));
		assertTrue(preview.isFinishing());

		preview = preview(1);
		lock = ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(lock instanceof LockPagerView);
		((ViewPager) lock.findViewById(R.id.lock_viewpager)).setCurrentItem(0);
		// For style 1, selecting page 0 of the pager is what unlocks and finishes the preview.
		assertTrue(preview.isFinishing());
	}
}

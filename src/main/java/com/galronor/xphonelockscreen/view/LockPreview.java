package com.galronor.xphonelockscreen.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.galronor.xphonelockscreen.LockWindowManager;

/**
 * Base view of both lock styles. In the lock window, unlocking hides the window through
 * unlockCallback; in the preview, unlocking finishes activity.
 */
public abstract class LockPreview extends FrameLayout implements QueueChecker {

	/**
	 * Null until setActivityInstance is called.
	 */
	Activity activity;
	/**
	 * Null until setLockMgr is called.
	 */
	LockWindowManager unlockCallback;

	public LockPreview(Context context) {
		super(context);
	}

	public void setActivityInstance(Activity activity) {
		this.activity = activity;
	}

	public void setLockMgr(LockWindowManager manager) {
		unlockCallback = manager;
	}

	public abstract void onResume();

	public abstract void onShow();

	public abstract void onDetached();

	public void onScreenOn() {
		onResume();
	}

	/**
	 * Screen off calls onShow, so the lock view is prepared while the screen is dark.
	 */
	public void onScreenOff() {
		onShow();
	}

	/**
	 * Called when the lock window drops this view.
	 */
	public void release() {
		// Hands over to the subclass's onDetached.
		onDetached();
	}
}

/*
 * Shows a preview of the lock screen chosen by the lock style setting, with style 0 building a
 * SixLockView and style 1 a LockPagerView. It forwards lifecycle events to that view: resume goes
 * to onResume, stop to onShow and destroy to onDetached.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.os.Bundle;

import com.galronor.xphonelockscreen.view.LockPreview;
import com.galronor.xphonelockscreen.view.LockPagerView;
import com.galronor.xphonelockscreen.view.SixLockView;

public class PreviewActivity extends Activity {

	/** View */
	LockPreview lockView;

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-left animations after each finish call.
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int style = AppSettings.getInstance().getLockStyle();
		if (style == 0) {
			lockView = new SixLockView(getApplicationContext());
		} else if (style == 1) {
			lockView = new LockPagerView(getApplicationContext());
		}
		lockView.setActivityInstance(this);
		setContentView(lockView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lockView.onDetached();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lockView.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		lockView.onShow();
	}

}

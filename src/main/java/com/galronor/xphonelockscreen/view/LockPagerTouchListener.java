/*
 * Forwards every pager touch to the owner's wallpaper view, then returns false so the pager still
 * handles it.
 */
package com.galronor.xphonelockscreen.view;

import android.view.MotionEvent;
import android.view.View;

class LockPagerTouchListener implements View.OnTouchListener {

	final LockPagerView owner;
	
	LockPagerTouchListener(LockPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.wallpaper.dispatchTouch(event);
		return false;
	}
	
}

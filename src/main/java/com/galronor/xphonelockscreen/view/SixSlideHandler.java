/*
 * A Handler holding an ISixSlideTextView that ignores every message, so only Runnables posted to
 * it do any work.
 */
package com.galronor.xphonelockscreen.view;

import android.os.Handler;
import android.os.Message;

class SixSlideHandler extends Handler {

	final ISixSlideTextView view;
	
	SixSlideHandler(ISixSlideTextView view) {
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
	}
	
}

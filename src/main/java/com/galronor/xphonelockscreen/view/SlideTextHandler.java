package com.galronor.xphonelockscreen.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the slide text every 50 ms while it has text; the view removes the message when it
 * leaves its window.
 */
class SlideTextHandler extends Handler {

	final SlideTextView view;
	
	SlideTextHandler(SlideTextView view) {
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		view.postInvalidate();
		if (view.textLength > 0) {
			view.handler.sendEmptyMessageDelayed(0, 50);
		}
	}
	
}

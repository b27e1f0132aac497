/*
 * Moves a highlight one character every 100 ms across an ISixSlideTextView's text, at the view's
 * alpha. Each run colors the current character white and its neighbours brighter than the grey
 * base, advances the offset and reposts itself. It stops rescheduling once textLength is zero or
 * less.
 */
package com.galronor.xphonelockscreen.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

class SixSlideAnimator implements Runnable {

	final ISixSlideTextView view;
	
	SixSlideAnimator(ISixSlideTextView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view.textLength > 0) {
			// Wraps around, e.g. with textLength 5 the offset runs 0, 1, 2, 3, 4, 0.
			if (view.offset >= view.textLength) {
				view.offset = 0;
			}
			try {
				SpannableString ss = new SpannableString(view.text);
				ss.setSpan(new ForegroundColorSpan(Color.argb(view.alpha, 190, 190, 190)), 0, 
						view.textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.argb(view.alpha, 255, 255, 255)), view.offset, view.offset+1, 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (view.offset>0) {
					ss.setSpan(new ForegroundColorSpan(Color.argb(view.alpha, 206, 206, 206)), view.offset-1, view.offset, 
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (view.offset < view.textLength - 2) {
					ss.setSpan(new ForegroundColorSpan(Color.argb(view.alpha, 206, 206, 206)), view.offset+1, view.offset+2, 
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				view.setText(ss);
			} catch (Exception e) {
				e.printStackTrace();
			}
			++view.offset;
			view.handler.postDelayed(this, 100L);
		}
	}

}

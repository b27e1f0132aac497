/*
 * Runs the sizing off the main thread and hands the chosen size to the main handler through
 * TextSizeApplier.
 */
package com.galronor.xphonelockscreen.view;

import android.text.TextPaint;
import android.widget.TextView;

import com.galronor.xphonelockscreen.KeyguardApplication;
import com.belsaren.youngutil.utils.Logger;

class TextSizeFitter implements Runnable {
	
	final ISixSlideTextView view;
	
	TextSizeFitter(ISixSlideTextView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		// Measure with a throwaway view and apply the largest size that fits the slide width
		TextView dummyText = new TextView(view.getContext());
		TextPaint tp = dummyText.getPaint();
		// Sizes 32 down to 11 are tried. If none fits, nothing is posted and the view keeps its
		// current size.
		for (int i=32; i>10; --i) {
			// setTextSize also updates tp, the TextView's own paint, so measureText uses size i.
			dummyText.setTextSize(i);
			int realWidth = (int) tp.measureText(view.text);
			if (realWidth < view.slideWidth) {
				KeyguardApplication.getMainHandler().post(new TextSizeApplier(this, i));
				Logger.log("target text size : " + i + "; targetWidth: " + view.slideWidth + "; realWidth: " + realWidth);
				break;
			}
		}
	}
	
}

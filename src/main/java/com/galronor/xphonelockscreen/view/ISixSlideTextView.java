/*
 * A TextView showing the unlock tips from AppSettings, with a sliding animation driven by a
 * Handler. The constructor picks a slide width from the screen width. When the tips text is
 * non-empty, it starts a TextSizeFitter on a background thread. startSlide and stopSlide schedule
 * and cancel slideTask on the SixSlideHandler.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.R;

public class ISixSlideTextView extends TextView {

	int alpha = 255;
	int offset = 0;
	/**
	 * Screen widths above 480 use 5/8 of the width, above 320 use 9/16, and others use 1/3. For
	 * example, 720 gives 450, 480 gives 270 and 320 gives 106.
	 */
	final int slideWidth;
	final int textLength;
	private final int textColor;
	Handler handler = new SixSlideHandler(this);
	boolean running = false;
	Runnable slideTask = new SixSlideAnimator(this);
	
	/**
	 * Field initialisers run before the constructor body, so text is already available when
	 * textLength is computed.
	 */
	final String text = AppSettings.getInstance().getUnlockTips();
	
	public ISixSlideTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textColor = getResources().getColor(R.color.text_default_color);
		textLength = text.length();

		if ( getResources().getDisplayMetrics().widthPixels > 480 )
			slideWidth = getResources().getDisplayMetrics().widthPixels * 5 / 8;
		else if ( getResources().getDisplayMetrics().widthPixels > 320 )
			slideWidth = getResources().getDisplayMetrics().widthPixels * 9 / 16;
		else
			slideWidth = getResources().getDisplayMetrics().widthPixels / 3;
		if ( textLength > 0 ){
			new Thread(new TextSizeFitter(this)).start();
		}
	}

	public void startSlide ( ) {
		// Removing first leaves only one pending slideTask when startSlide is called repeatedly.
		// The task runs 100 ms later.
		handler.removeCallbacks(slideTask);
		handler.postDelayed(slideTask, 100);
	}
	
	public void stopSlide ( ) {
		handler.removeCallbacks(slideTask);
	}
	
	/**
	 * Only stores the value; it does not request a redraw.
	 */
	public void setTextAlpha(int alpha) {
		this.alpha = alpha;
	}
	
}

package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belsaren.youngutil.LayoutIds;
import com.belsaren.youngutil.ViewIds;

/**
 * Rate prompt laid over an activity. The given button listeners decide what happens, including
 * hiding the popup; taps on the dark background are swallowed and do nothing.
 */
public class RatePopupView extends FrameLayout {

	public RatePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutIds.ui_layout_rate_popup, this);
		// Clickable so touches do not reach the activity underneath.
		setClickable(true);
	}

	/**
	 * Adds this view on top of the activity's content, filling the window.
	 */
	public void attachTo(Activity activity) {
		activity.addContentView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Setting again replaces the earlier listeners. Neither button hides the popup by itself, so a
	 * listener must do that if the popup should close.
	 */
	public void setButtonListeners(View.OnClickListener yes, View.OnClickListener later) {
		// Both ids must be in ui_layout_rate_popup, or findViewById returns null here.
		findViewById(ViewIds.rate_btn_yes).setOnClickListener(yes);
		findViewById(ViewIds.rate_btn_later).setOnClickListener(later);
	}
}

/*
 * A passcode entry page for the lock screen, inflated from ui_layout_iseven_page_code. Both
 * constructors find the views, size the numeric keyboard from the screen, and wire the buttons in
 * that order. setInputCount redraws four indicator dots from the number of characters held in
 * inputCode. Cancel deletes the last character, or asks the LockPagerView to go to page 1 when
 * nothing is entered. The emergency button opens the system call screen.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.utils.DimensionUtil;

public class ISevenPageCode extends RelativeLayout implements View.OnClickListener {
	
	GridView keyboardGrid;
	/**
	 * Starts at 0, so setupKeyboard draws four empty dots.
	 */
	int inputCount = 0;
	TextView tipsText;
	LinearLayout inputIndexLayout;
	PasscodeListener passcodeListener;
	/**
	 * Set only by the two-argument constructor; the cancel branch of onClick calls setPage on it.
	 */
	LockPagerView pageListener;
	/**
	 * Null until clearInput or another writer sets it; onClick checks for null before shortening
	 * it.
	 */
	String inputCode;

	/**
	 * Used when the view is built from XML; pageListener is left unset here.
	 */
	public ISevenPageCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.ui_layout_iseven_page_code, this);
		
		// bindViews must run first, because setupKeyboard and bindListeners use keyboardGrid and
		// inputIndexLayout.
		bindViews();
		setupKeyboard();
		bindListeners();
	}
	
	public ISevenPageCode(Context context, LockPagerView listener) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.ui_layout_iseven_page_code, this);
		
		pageListener = listener;
		
		bindViews();
		
		setupKeyboard();
		
		bindListeners();
	}
	
	private void bindViews() {
		keyboardGrid = (GridView)findViewById(R.id.page_code_keyboard);
		tipsText = (TextView)findViewById(R.id.page_code_input_tips);
		inputIndexLayout = (LinearLayout)findViewById(R.id.page_code_input_index);
	}
	
	private void setupKeyboard() {
		// Each key image is the smaller of a quarter of the screen width and a sixth of the
		// height. For example, 1080x1920 gives min(270, 320) = 270.
		int hPixels = getResources().getDisplayMetrics().heightPixels;
		int wPixels = getResources().getDisplayMetrics().widthPixels;
		int h, w;
		
		w = wPixels / 4;
		h = hPixels / 6;
		
		// Narrow screens derive both sizes from the height. For example, 480x800 gives w = 160 and
		// h = 114, so keys are 114 px.
		if ( wPixels <= 480 ) {
			w = hPixels / 5;
			h = hPixels / 7;
		}
		
		final int imageSize = h <= w ? h : w;
		
		keyboardGrid.setAdapter(new KeyboardAdapter(this, imageSize));
		
		setInputCount(inputCount);
	}
	
	private void bindListeners() {
		findViewById(R.id.page_code_emergency).setOnClickListener(this);
		findViewById(R.id.page_code_cancel).setOnClickListener(this);
		
		// Key taps go to NumpadClickListener, which receives this view.
		keyboardGrid.setOnItemClickListener(new NumpadClickListener(this));
	}
	
	// Draws four indicator dots, the first "count" of them filled
	final void setInputCount(int count) {
		// dots counts down as filled dots are added. Only the first three dots get a right margin,
		// so the row has no trailing gap.
		int dots = count;
		inputIndexLayout.removeAllViews();
		final int circleSize = (int) DimensionUtil.applyDimension(getContext(), TypedValue.COMPLEX_UNIT_DIP, 17.0F);
		final int circleMargin = (int) DimensionUtil.applyDimension(getContext(), TypedValue.COMPLEX_UNIT_DIP, 30.0F);
		// The inner loop lays out all filled dots at once, and each outer pass then adds one empty
		// dot. For count 2, it places filled, filled, then one empty dot at index 2 and one at
		// index 3. Counts of 4 or more stop at four filled dots, and 0 gives four empty ones.
		for ( int index = 0; index < 4; index++ ) {
			while (dots-- > 0 && index < 4) {
				ImageView ig = new ImageView(getContext());
				LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(circleSize, circleSize);
				if ( index < 3 ) {
					glp.rightMargin = circleMargin;
				}
				ig.setImageResource(R.drawable.white_point_sel);
				inputIndexLayout.addView(ig, glp);
				
				index++;
			}
			if ( index < 4 ) {
				ImageView ig = new ImageView(getContext());
				LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(circleSize, circleSize);
				if ( index < 3 ) {
					glp.rightMargin = circleMargin;
				}
				ig.setImageResource(R.drawable.white_point_nor);
				inputIndexLayout.addView(ig, glp);		
			}
		}
	}
	
	/**
	 * Plays input_error_anim on the dot row and asks LockScreenHelper to vibrate with the value
	 * 200.
	 */
	public void showInputError() {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.input_error_anim);
		inputIndexLayout.startAnimation(anim);
		LockScreenHelper.vibrate(getContext(), 200);
	}
	
	public void clearInput() {
		// Resets to an empty string rather than null, so a later cancel press falls through to
		// setPage(1).
		inputCode = "";
		setInputCount(0);
	}

	@Override
	public void onClick(final View v) {
		if ( v.getId() == R.id.page_code_emergency ) {
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL_BUTTON);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} else if ( v.getId() == R.id.page_code_cancel ) {
			// trim means input made only of spaces counts as empty and leaves the page instead of
			// deleting.
			if ( inputCode != null && inputCode.trim().length() > 0 ) {
				// Removes one trailing character and redraws the dots, for example "123" becomes
				// "12" with two filled dots.
				inputCode = inputCode.substring(0,inputCode.length() - 1);
				setInputCount(inputCode.length());
			} else {
				pageListener.setPage(1);
			}
		}
	}
		
	public void setPasscodeInputListener(PasscodeListener listener) {
		passcodeListener = listener;
	}
	
	/**
	 * resId must be a string resource.
	 */
	public void setTipsTitle(int resId) {
		tipsText.setText(resId);
	}
	
}

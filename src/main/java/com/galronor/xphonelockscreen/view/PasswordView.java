/*
 * A three-column GridView of password keys. Each key image is one fifth of the screen width, for
 * example 144 px on a 720 px wide screen. Item taps go to a PasswordItemClickListener built with
 * this view. setKeyInputListener stores the IndexMapper that this view holds for key input.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PasswordView extends GridView {
	
	IndexMapper keyInputListener;

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		int wPixels = getResources().getDisplayMetrics().widthPixels;
		
		final int imageSize = wPixels / 5;
		setAdapter(new PasswordKeyAdapter(this, imageSize));
		
		setNumColumns(3);
		
		setOnItemClickListener(new PasswordItemClickListener(this));
	}
	
	public void setKeyInputListener(IndexMapper listener) {
		keyInputListener = listener;
	}

}

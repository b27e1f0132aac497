package com.belsaren.youngutil.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rectangle filled with one colour, used to show the old and the new colour of a picker.
 */
public class ColorPickerPanelView extends View {

	private final Paint paint = new Paint();
	private int color = Color.BLACK;

	public ColorPickerPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		// Redraws at once; the paint picks up the colour only in onDraw.
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(color);
		// Fills only inside the padding, so padding leaves a border of whatever lies behind the
		// view.
		canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom(), paint);
	}
}

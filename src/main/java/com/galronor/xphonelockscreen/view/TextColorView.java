/*
 * Draws a filled circle in the current colour, red by default, anchored at the view's top-left
 * corner.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TextColorView extends View {
	
	int color = Color.RED;
	int diameter = 0, cachedWidth = 0;
	Paint paint = new Paint();

	public TextColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The diameter is taken from the measured width on the first draw only, so later size
		// changes do not resize the circle.
		if ( diameter == 0 )
			diameter = getMeasuredWidth();
		int radius = diameter / 2;
		
		// For a width of 60, the circle is centred at (30, 30) with radius 30.
		canvas.drawCircle(radius, radius, radius, paint);
	}
	
	public void setColor(int color) {
		this.color = color;
		paint.setColor(this.color);
		// postInvalidate schedules the redraw on the UI thread, so colours can also be set from
		// other threads.
		postInvalidate();
	}

}

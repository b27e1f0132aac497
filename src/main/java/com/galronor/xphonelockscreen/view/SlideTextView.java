/*
 * Draws the unlock tips text from AppSettings centred near the bottom in the configured colour. It
 * then repaints the character at index and its two neighbours in white, so a highlight sweeps
 * along the text and wraps to the start. A SlideTextHandler message 0 is posted 100 ms after
 * construction and again after each attach, and removed on detach. index advances at most once per
 * 50 ms, whatever the redraw rate.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.galronor.xphonelockscreen.AppSettings;
import com.belsaren.youngutil.utils.DimensionUtil;

public class SlideTextView extends TextView {

	/**
	 * Position of the highlighted character, in the range 0 to textLength; it is reset to 0 when
	 * it reaches the end.
	 */
	private int index = 0;

	/**
	 * Starting at 0 makes the first draw advance index immediately.
	 */
	private long lastStepTime = 0;
	Handler handler = new SlideTextHandler(this);

	private final String text = AppSettings.getInstance().getUnlockTips();
	final int textLength = text.length();
	private final int textColor = AppSettings.getInstance()
			.getUnlockTipsColor();

	private Paint paint = new Paint();

	public SlideTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With empty tips no message is posted, and onDraw draws nothing extra.
		if (textLength > 0) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a single redraw loop when the view comes back to a window.
		handler.removeMessages(0);
		if (textLength > 0) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Prevents messages from running for a view that is no longer in a window.
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (textLength <= 0)
			return;

		// Wraps after the step past the last character. For text "abc", index 3 becomes 0 on the
		// next draw.
		if (index == text.length()) {
			index = 0;
		}
		final float width = canvas.getWidth();
		final float height = canvas.getHeight();

		final String current = text.substring(index, index + 1);

		int fontSize = (int)DimensionUtil.applyDimension(getContext(),
				TypedValue.COMPLEX_UNIT_SP, 30.0F);
		paint.setTextSize(fontSize);

		// Centres the whole string. For example, a 720 px canvas and 400 px of text start at 160.
		final float textStartX = (width - paint.measureText(text)) / 2;
		final float margin = (int) DimensionUtil.applyDimension(getContext(),
				TypedValue.COMPLEX_UNIT_DIP, 30.0F);
		// The baseline is three 30dp margins above the bottom, before the 80 px shift applied
		// below.
		final float textY = height - margin * 3;

		// The highlight's x position is the text start plus the width of everything before it, so
		// it lines up with the same character in the full string.
		final float curX = textStartX + paint.measureText(text.substring(0, index));

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);

		// Shifts everything drawn after this point 80 px down.
		canvas.translate(0, 80);
		paint.setAlpha(255);

		paint.setColor(textColor);
		canvas.drawText(text, textStartX, textY, paint);

		// Highlight the current character and its neighbours in white
		paint.setColor(Color.WHITE);
		canvas.drawText(current, curX, textY, paint);

		try {
			if (index > 0) {
				float preX = textStartX + paint.measureText(text.substring(0, index - 1));
				canvas.drawText(text.substring(index - 1, index), preX, textY,
						paint);
			}
			// The right neighbour is skipped at the last character, so only the left neighbour and
			// the current character show there.
			if (index < textLength - 1) {
				float afterX = textStartX + paint.measureText(text.substring(0, index + 1));
				canvas.drawText(text.substring(index + 1, index + 2), afterX,
						textY, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The step is tied to elapsed time, not to the number of draws, so extra redraws within 50
		// ms keep the same character lit.
		if (System.currentTimeMillis() - lastStepTime > 50) {
			lastStepTime = System.currentTimeMillis();
			index++;
		}
	}
}

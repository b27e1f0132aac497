package com.belsaren.youngutil.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square on the left and a vertical hue bar on the right,
 * hue 0 at the top. Touching either one changes the colour and reports it to the listener. The
 * drawing keeps getDrawingOffset() pixels free on every side so the trackers are not clipped.
 */
public class ColorPickerView extends View {

	/**
	 * These sizes are in dp and scaled by density in the constructor.
	 */
	private static final float HUE_BAR_WIDTH_DP = 30f;
	private static final float SPACING_DP = 10f;
	private static final float OFFSET_DP = 8f;
	private static final float TRACKER_RADIUS_DP = 5f;

	private final float density;
	private final float offset;
	private final float hueBarWidth;
	private final float spacing;

	private final Paint satValPaint = new Paint();
	private final Paint huePaint = new Paint();
	private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF satValRect = new RectF();
	private final RectF hueRect = new RectF();
	private Shader valShader;

	/**
	 * Starts at hue, saturation and value 0, which is black, until setColor or a touch changes it.
	 */
	private float hue = 0f;
	private float sat = 0f;
	private float val = 0f;

	private OnColorChangedListener listener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// E.g. at density 2: offset 16 px, hue bar 60 px, spacing 20 px.
		offset = OFFSET_DP * density;
		hueBarWidth = HUE_BAR_WIDTH_DP * density;
		spacing = SPACING_DP * density;
		trackerPaint.setStyle(Paint.Style.STROKE);
		// The stroke is 2 dp wide, drawn half outside the tracker shapes, which the offset leaves
		// room for.
		trackerPaint.setStrokeWidth(2f * density);
		trackerPaint.setColor(Color.WHITE);
		// ComposeShader of two gradients needs software drawing on older devices.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the selection to color; the listener hears of it only when callback is true.
	 */
	public void setColor(int color, boolean callback) {
		float[] hsv = new float[3];
		// Only hue, saturation and value are kept, so the alpha of color is dropped and getColor
		// is always opaque.
		Color.colorToHSV(color, hsv);
		hue = hsv[0];
		sat = hsv[1];
		val = hsv[2];
		invalidate();
		if (callback && listener != null) {
			listener.onColorChanged(getColor());
		}
	}

	private int getColor() {
		return Color.HSVToColor(new float[] { hue, sat, val });
	}

	/**
	 * Free space in pixels between the view's edges and what it draws.
	 */
	public float getDrawingOffset() {
		return offset;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// A square as tall as the space left of the hue bar, plus the offset above and below.
		int wanted = (int) (width - hueBarWidth - spacing);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// UNSPECIFIED takes the wanted height, AT_MOST caps the given height with it, and EXACTLY
		// keeps the given height.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = wanted;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, wanted);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The side is limited by both the height and the width left of the hue bar. E.g. w 400, h
		// 300 at density 1 gives min(300-16, 400-16-30-10) = min(284, 344) = 284.
		float side = Math.min(h - 2 * offset, w - 2 * offset - hueBarWidth - spacing);
		satValRect.set(offset, offset, offset + side, offset + side);
		// The hue bar shares the square's top and height, so both trackers use the same vertical
		// range.
		hueRect.set(w - offset - hueBarWidth, offset, w - offset, offset + side);

		// Built here because it depends on the square's bounds, then reused on every draw.
		valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
				Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);

		// One stop per whole degree from 0 to 360; with null positions they are spread evenly from
		// the top to the bottom of the bar.
		int[] hueColors = new int[361];
		for (int i = 0; i <= 360; i++) {
			hueColors[i] = Color.HSVToColor(new float[] { i, 1f, 1f });
		}
		huePaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom,
				hueColors, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The fully saturated colour at full value of the current hue, used for the right edge of
		// the square.
		int pureHue = Color.HSVToColor(new float[] { hue, 1f, 1f });
		Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0,
				Color.WHITE, pureHue, Shader.TileMode.CLAMP);
		// White-to-black multiplied by white-to-hue gives white top left, pure hue top right and
		// black along the bottom. It is rebuilt on each draw because the hue may have changed.
		satValPaint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(satValRect, satValPaint);
		canvas.drawRect(hueRect, huePaint);

		// Saturation runs from 0 on the left to 1 on the right; value runs from 1 at the top to 0
		// at the bottom.
		float x = satValRect.left + sat * satValRect.width();
		float y = satValRect.top + (1f - val) * satValRect.height();
		canvas.drawCircle(x, y, TRACKER_RADIUS_DP * density, trackerPaint);

		// Hue 0 is at the top of the bar and 360 at the bottom.
		float hy = hueRect.top + hue / 360f * hueRect.height();
		canvas.drawRect(hueRect.left - density, hy - 2f * density, hueRect.right + density,
				hy + 2f * density, trackerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Only down and move pick a colour; up and other actions get the default handling.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		if (satValRect.contains(x, y)) {
			// contains excludes the right and bottom edges, so sat stays in [0,1), val in (0,1]
			// and hue in [0,360).
			sat = (x - satValRect.left) / satValRect.width();
			val = 1f - (y - satValRect.top) / satValRect.height();
		} else if (hueRect.contains(x, y)) {
			hue = (y - hueRect.top) / hueRect.height() * 360f;
		} else {
			// Touches outside both areas are consumed, so the rest of the gesture still comes
			// here, but they change nothing.
			return true;
		}
		invalidate();
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
		return true;
	}
}

package com.belsaren.youngutil.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts a dimension in the given TypedValue unit to pixels for the context's display.
 */
public class DimensionUtil {

	public static float applyDimension(Context context, int unit, float value) {
		// E.g. unit COMPLEX_UNIT_DIP and value 8 at density 2 gives 16 pixels.
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}
}

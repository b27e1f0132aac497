package com.belsaren.youngutil.utils;

import android.util.Log;

/**
 * Writes debug lines to the log under one tag.
 */
public class Logger {

	private static final String TAG = "youngutil";

	public static void log(String msg) {
		// Debug level only, so these lines show only when that level is logged for this tag.
		Log.d(TAG, msg);
	}
}

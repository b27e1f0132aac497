// Stand-in for an analytics SDK: no analytics service here, so each event is only written to
// the log under the tag "StatsAgent".
package com.analytics.stats;

import android.content.Context;
import android.util.Log;

/**
 * Records events and page pauses/resumes in the log.
 */
public class StatsAgent {

	private static final String TAG = "StatsAgent";

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onEventWithLabel(Context context, String event, String label) {
		Log.i(TAG, "event " + event + " label " + label);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}
}

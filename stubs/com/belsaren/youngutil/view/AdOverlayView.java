// Stand-in for the ad overlay view: no ad network here, so there is never an ad to show and
// the overlay hides itself as soon as it is given its callbacks.
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belsaren.youngutil.utils.Callback;

/**
 * Empty overlay laid over an activity. setCallbacks never calls show; if the overlay is visible
 * it hides itself and calls hide.call(null).
 */
public class AdOverlayView extends FrameLayout {

	public AdOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds this view on top of the activity's content, filling the window.
	 */
	public void attachTo(Activity activity) {
		activity.addContentView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setCallbacks(Callback show, Callback hide) {
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
			hide.call(null);
		}
	}
}

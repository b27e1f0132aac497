package com.belsaren.youngutil.view;

import android.view.View;

/**
 * Reports its button number (0 cancel, 1 exit, 2 more) to owner.buttonCallback, then hides the
 * popup.
 */
class ExitButtonListener implements View.OnClickListener {

	final ExitPopupView owner;
	private final int button;

	ExitButtonListener(ExitPopupView owner, int button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The callback runs before the popup hides, so it still sees the popup visible.
		owner.buttonCallback.call(Integer.valueOf(button));
		owner.setVisibility(View.GONE);
	}
}

package com.belsaren.youngutil.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped RecommendApp to owner.appCallback; the popup stays open.
 */
class ExitAppClickListener implements AdapterView.OnItemClickListener {

	final ExitPopupView owner;

	ExitAppClickListener(ExitPopupView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// appCallback is called without a null check, so setApps must be given a non-null one.
		owner.appCallback.call(owner.apps.get(position));
	}
}

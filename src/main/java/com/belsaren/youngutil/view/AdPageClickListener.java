package com.belsaren.youngutil.view;

import android.view.View;

import com.belsaren.youngutil.model.RecommendApp;
import com.belsaren.youngutil.utils.AppHelper;

/**
 * Opens the page's app, or its store page when it is not installed.
 */
class AdPageClickListener implements View.OnClickListener {

	final AdViewPager owner;
	private final RecommendApp app;

	AdPageClickListener(AdViewPager owner, RecommendApp app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		// owner.activity is read at tap time, so it must be set before any page can be tapped.
		AppHelper.openApp(owner.activity, app.packageName);
	}
}

package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belsaren.youngutil.LayoutIds;
import com.belsaren.youngutil.ViewIds;
import com.belsaren.youngutil.utils.Callback;

import java.util.List;

/**
 * Exit prompt laid over an activity, listing recommended apps. A tapped app goes to the app
 * callback and the popup stays; the buttons report cancel 0, exit 1, more 2 to the button
 * callback and then hide the popup. Taps on the dark background do nothing.
 */
public class ExitPopupView extends FrameLayout {

	List apps;
	Callback appCallback;
	Callback buttonCallback;
	final ListView appList;

	public ExitPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated into this view, so the layout's ids are found by findViewById on this view.
		LayoutInflater.from(context).inflate(LayoutIds.dialog_exit_recommend_app, this);
		// Clickable so touches do not reach the activity underneath.
		setClickable(true);
		appList = (ListView) findViewById(ViewIds.app_listview);
	}

	/**
	 * Adds this view on top of the activity's content, filling the window.
	 */
	public void attachTo(Activity activity) {
		// Attach only once, since a view that already has a parent cannot be added again.
		activity.addContentView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * apps holds RecommendApp items; the list is used as given, not copied.
	 */
	public void setApps(List apps, Callback appCallback, Callback buttonCallback) {
		this.apps = apps;
		this.appCallback = appCallback;
		this.buttonCallback = buttonCallback;
		// A new adapter and listeners on each call, so calling setApps again replaces the list and
		// both callbacks.
		appList.setAdapter(new ExitAppAdapter(this));
		appList.setOnItemClickListener(new ExitAppClickListener(this));
		// These numbers are the codes the button callback receives.
		findViewById(ViewIds.btn_cancel).setOnClickListener(new ExitButtonListener(this, 0));
		findViewById(ViewIds.btn_exit).setOnClickListener(new ExitButtonListener(this, 1));
		findViewById(ViewIds.btn_more).setOnClickListener(new ExitButtonListener(this, 2));
	}
}

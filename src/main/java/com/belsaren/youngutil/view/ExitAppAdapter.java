/*
 * Feeds ExitPopupView's list from owner.apps, read afresh on every call, so that list must hold
 * only RecommendApp items; rows come from one item layout and are reused.
 */
package com.belsaren.youngutil.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.youngutil.LayoutIds;
import com.belsaren.youngutil.ViewIds;
import com.belsaren.youngutil.model.RecommendApp;

/**
 * One row per RecommendApp in owner.apps: icon, name and description.
 */
class ExitAppAdapter extends BaseAdapter {

	final ExitPopupView owner;

	ExitAppAdapter(ExitPopupView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		RecommendApp app = (RecommendApp) owner.apps.get(position);
		// A reused row already has the item layout, so only its icon, name and description are
		// rebound below.
		if (v == null) {
			v = LayoutInflater.from(owner.getContext()).inflate(
					LayoutIds.dialog_exit_recommend_app_item, parent, false);
		}
		((ImageView) v.findViewById(ViewIds.app_icon)).setImageResource(app.iconResId);
		((TextView) v.findViewById(ViewIds.app_name)).setText(app.name);
		((TextView) v.findViewById(ViewIds.app_description)).setText(app.description);
		return v;
	}
}

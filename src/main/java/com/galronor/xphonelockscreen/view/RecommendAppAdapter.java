/*
 * Renders each entry of ExitRecommendDialog's apps list as a row with an icon, a name and a
 * description, reading the dialog's list directly.
 */
package com.galronor.xphonelockscreen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.model.RecommendApp;

class RecommendAppAdapter extends BaseAdapter {
	
	final ExitRecommendDialog dialog;
	
	RecommendAppAdapter(ExitRecommendDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public int getCount() {
		return dialog.apps.size();
	}

	@Override
	public Object getItem(int position) {
		// No item or id is exposed; ExitRecommendDialog fetches the app from its own list by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		RecommendApp app = (RecommendApp) dialog.apps.get(position);
		// A recycled row is bound again in full, so every field is overwritten on each call.
		if (v == null) {
			v = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_exit_recommend_app_item, null);
		}
		((ImageView) v.findViewById(R.id.app_icon)).setImageResource(app.iconResId);
		((TextView) v.findViewById(R.id.app_name)).setText(app.name);
		((TextView) v.findViewById(R.id.app_description)).setText(app.description);
		return v;
	}

}

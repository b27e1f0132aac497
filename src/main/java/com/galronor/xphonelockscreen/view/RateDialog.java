/*
 * Shows a full-screen rating prompt. The yes button goes to a caller-supplied click listener, and
 * the later button is logged as an analytics event.
 */
package com.galronor.xphonelockscreen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.analytics.stats.StatsAgent;
import com.galronor.xphonelockscreen.R;

public class RateDialog extends Dialog implements View.OnClickListener {

	private View.OnClickListener clickListener;
	
	public RateDialog(Context context) {
		super(context, R.style.lock_dialog_style);
		setContentView(R.layout.dialog_rate);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		findViewById(R.id.btn_yes).setOnClickListener(this);
		findViewById(R.id.btn_later).setOnClickListener(this);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.view_layout).setOnClickListener(this);
	}
	
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View view) {
		// view_layout taps are ignored. Any other registered view, dialog_layout included,
		// dismisses the dialog first, and then the yes or later button does its extra work.
		if (view.getId() != R.id.view_layout) {
			dismiss();
			if (view.getId() == R.id.btn_yes && clickListener != null) {
				// The listener receives the yes button view itself.
				clickListener.onClick(view);
			} else if (view.getId() == R.id.btn_later) {
				StatsAgent.onEventWithLabel(getContext(), "popup_rate_click_result", "later");
			}
		}
	}
	
}

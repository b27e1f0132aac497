/*
 * Shows a full-screen dialog that lists recommended apps above exit, more and cancel buttons, and
 * reports the user's choice through two callbacks. The constructor wires the list, the buttons and
 * both layouts to this dialog. setData fills the shared apps list and stores the callbacks. A
 * button tap sends a code to the confirm callback and closes the dialog, while a row tap hands
 * that row's RecommendApp to the item callback and leaves the dialog open.
 */
package com.galronor.xphonelockscreen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.model.RecommendApp;
import com.belsaren.youngutil.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class ExitRecommendDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	List apps = null;
	ListView appList = null;
	RecommendAppAdapter adapter = null;
	Callback confirmListener;
	Callback itemListener;
	
	public ExitRecommendDialog(Context context) {
		super(context, R.style.lock_dialog_style);
		setContentView(R.layout.dialog_exit_recommend_app);
		WindowManager.LayoutParams params = getWindow().getAttributes();		
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		appList = (ListView) findViewById(R.id.app_listview);
		// RecommendAppAdapter reads this same list for its count and rows, so setData changes it
		// in place rather than replacing it.
		apps = new ArrayList();
		adapter = new RecommendAppAdapter(this);
		appList.setAdapter(adapter);
		appList.setOnItemClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.view_layout).setOnClickListener(this);
	}

	public void setData(List appData, Callback itemListener, Callback confirmListener) {
		// Clearing first means a second call replaces the list instead of appending to it.
		apps.clear();
		apps.addAll(appData);
		adapter.notifyDataSetChanged();
		this.confirmListener = confirmListener;
		this.itemListener = itemListener;
	}
	
	@Override
	public void onClick(View view) {
		// Taps on view_layout are ignored, so the dialog stays open. Every other registered view
		// dismisses it: cancel reports 0, exit 1 and more 2, and dialog_layout reports nothing.
		if (view.getId() != R.id.view_layout) {
			if (view.getId() == R.id.btn_cancel) {
				if (confirmListener != null) {
					confirmListener.call(0);
				}
			} else if (view.getId() == R.id.btn_more) {
				if (confirmListener != null) {
					confirmListener.call(2);
				}
			} else if (view.getId() == R.id.btn_exit) {
				if (confirmListener != null) {
					confirmListener.call(1);
				}
			}
			dismiss();
		}
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (itemListener != null) {
			itemListener.call((RecommendApp)apps.get(position));
		}
	}

}

/*
 * Shows a full-screen choice between two labelled items under a title, marks one of them as
 * selected, and reports the tapped item to a Callback. setItems fills the title, both labels and
 * the selection marks, and setListener supplies the callback. Tapping an item reports its index.
 */
package com.galronor.xphonelockscreen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.utils.Callback;

public class SelectItemDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private TextView item1Text, item2Text;
	private ImageView item1Tag, item2Tag;
	private Callback listener;
	
	public SelectItemDialog(Context context) {
		super(context, R.style.lock_dialog_style);
		setContentView(R.layout.dialog_item_select);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window fills the screen, so the outer layout can catch taps outside the content.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		titleView = (TextView) findViewById(R.id.title_tv);
		item1Text = (TextView) findViewById(R.id.item1_txt);
		item2Text = (TextView) findViewById(R.id.item2_txt);
		item1Tag = (ImageView) findViewById(R.id.item1_select_tag);
		item2Tag = (ImageView) findViewById(R.id.item2_select_tag);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.view_layout).setOnClickListener(this);
		findViewById(R.id.item1).setOnClickListener(this);
		findViewById(R.id.item2).setOnClickListener(this);
		findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
	}
	
	public void setListener(Callback l) {
		listener = l;
	}
	
	public void setItems(String title, String[] items, int selectedIndex) {
		// Only index 0 selects the first item; any other value, e.g. 1 or -1, marks the second.
		if (selectedIndex == 0) {
			item1Tag.setImageResource(R.drawable.dialog_item_selected);
			item2Tag.setImageResource(R.drawable.dialog_item_unselected);
		} else {
			item1Tag.setImageResource(R.drawable.dialog_item_unselected);
			item2Tag.setImageResource(R.drawable.dialog_item_selected);
		}
		titleView.setText(title);
		// items must hold at least two entries; any entries after the first two are ignored.
		item1Text.setText(items[0]);
		item2Text.setText(items[1]);
	}

	@Override
	public void onClick(View view) {
		// view_layout taps are ignored, so the dialog stays open. dialog_layout and the cancel
		// button dismiss it without calling the listener.
		if (view.getId() != R.id.view_layout) {
			dismiss();
			if (listener != null) {
				if (view.getId() == R.id.item1) {
					// Indexes follow the selectedIndex convention of setItems: 0 for the first
					// item and 1 for the second.
					listener.call(0);
				} else if (view.getId() == R.id.item2) {
					listener.call(1);
				}
			}
		}
	}
	
}

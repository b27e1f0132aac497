/*
 * Builds twelve square keys, each keySize pixels on a side, for a password grid: digits 1 to 9, a
 * hidden key, 0 and another hidden key. Digit keys store their value as the view's Integer tag,
 * which PasswordItemClickListener reads on tap. Inflated key layouts are reused through the
 * convert view, and if inflating or binding throws, a plain TextView key is built instead.
 */
package com.galronor.xphonelockscreen.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.xphonelockscreen.R;

class PasswordKeyAdapter extends BaseAdapter {

	final PasswordView view;
	int keySize;
	
	public PasswordKeyAdapter(PasswordView view, int keySize) {
		this.view = view;
		this.keySize = keySize;
	}
	
	@Override
	public int getCount() {
		return 12;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		try {
			// Only newly inflated views need sizing; a recycled one already has its layout params.
			if (v == null) {
				v = LayoutInflater.from(view.getContext()).inflate(R.layout.password_key_item, null);
				v.setLayoutParams(new AbsListView.LayoutParams(keySize, keySize));
			}
			TextView keyView = (TextView) v.findViewById(R.id.password_key);
			// Positions 0-8 give labels and tags 1-9, positions 9 and 11 are hidden, and position
			// 10 gives 0. For example, position 4 shows "5" with tag 5.
			if (position < 9) {
				keyView.setText(String.valueOf(position + 1));
				keyView.setBackgroundResource(R.drawable.white_circle);
				v.setTag(position + 1);
				keyView.setVisibility(View.VISIBLE);
			} else if (position == 9 || position == 11) {
				keyView.setText("");
				keyView.setBackgroundColor(view.getResources().getColor(R.color.transparent));
				// INVISIBLE keeps the cell's space in the grid, unlike GONE.
				keyView.setVisibility(View.INVISIBLE);
			} else {
				keyView.setText(String.valueOf(0));
				keyView.setBackgroundResource(R.drawable.white_circle);
				v.setTag(0);
				keyView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback key uses the same labels and tags. For positions 9 and 11 it stays a
			// bare TextView with no text, size or tag.
			TextView keyView = new TextView(view.getContext());
			v = keyView;
			if (position != 9 && position != 11) {
				keyView.setTextSize(25);
				keyView.setTextColor(Color.WHITE);
				keyView.setGravity(Gravity.CENTER);
				keyView.setLayoutParams(new AbsListView.LayoutParams(keySize, keySize));
				if (position < 9) {
					keyView.setText(String.valueOf(position + 1));
					keyView.setTag(position + 1);
				} else {
					keyView.setText(String.valueOf(0));
					keyView.setTag(0);
				}
			}
		}
		return v;
	}

}

/*
 * Supplies twelve keypad keys for a SixLockView: digits 1 to 9, a blank key, 0 and Cancel. Each
 * key is sized from the display metrics, and every key except the blank one gets a
 * PasscodeKeyListener that carries its value to the host.
 */
package com.galronor.xphonelockscreen.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.xphonelockscreen.R;

class KeypadAdapter extends BaseAdapter {

	final SixLockView host;
	final int screenHeight, screenWidth;
	int keyWidth, keyHeight;
	int textColor;
	
	public KeypadAdapter(SixLockView host) {
		this.host = host;
		screenHeight = host.getResources().getDisplayMetrics().heightPixels;
		screenWidth = host.getResources().getDisplayMetrics().widthPixels;
		// Each key is a third of the screen wide and a twelfth of it tall, e.g. a 1080x1920
		// display gives 360x160 px keys.
		keyWidth = screenWidth / 3;
		keyHeight = screenHeight / 12;
		textColor = host.getResources().getColor(R.color.white);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh TextView is built on every call instead of reusing convertView, so each key's
		// listener always matches its position.
		TextView key = new TextView(host.getContext());
		key.setGravity(Gravity.CENTER);
		key.setTextSize(20);
		key.setTextColor(textColor);
		key.setBackgroundResource(R.drawable.isix_keyboard_btn_selector);
		key.setLayoutParams(new AbsListView.LayoutParams(keyWidth, keyHeight));
		// Positions 0-8 show 1-9, position 9 stays blank with no listener, position 10 is 0, and
		// position 11 is Cancel, which is reported as -1.
		if (position < 9) {
			key.setText(String.valueOf(position + 1));
			key.setOnClickListener(new PasscodeKeyListener(host, position+1));
		} else if (position == 9) {
			
		} else if (position == 11) {
			key.setText("Cancel");
			key.setOnClickListener(new PasscodeKeyListener(host, -1));
		} else {
			key.setText(String.valueOf(0));
			key.setOnClickListener(new PasscodeKeyListener(host, 0));
		}
		return key;
	}

}

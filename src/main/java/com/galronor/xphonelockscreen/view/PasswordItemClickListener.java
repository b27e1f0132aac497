/*
 * Passes the tapped key's Integer tag to the password view's key input listener.
 */
package com.galronor.xphonelockscreen.view;

import android.view.View;
import android.widget.AdapterView;

class PasswordItemClickListener implements AdapterView.OnItemClickListener {

	final PasswordView view;
	
	PasswordItemClickListener(PasswordView view) {
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Taps are ignored while no listener is set, and keys whose tag is null are skipped.
		if (this.view.keyInputListener != null) {
			Integer tag = (Integer) view.getTag();
			if (tag != null) {
				this.view.keyInputListener.mapIndex(tag);
			}
		}
	}
	
}

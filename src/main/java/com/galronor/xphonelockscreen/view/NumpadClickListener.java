/*
 * Appends the tapped item's tag to the input's code and updates the shown digit count. It reports
 * the code once it is exactly four characters long.
 */
package com.galronor.xphonelockscreen.view;

import android.view.View;
import android.widget.AdapterView;

class NumpadClickListener implements AdapterView.OnItemClickListener {

	final ISevenPageCode input;
	
	NumpadClickListener(ISevenPageCode input) {
		this.input = input;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// A null code starts from the tag alone, and concatenation turns the tag into text, e.g.
		// tag 7 after "12" gives "127".
		input.inputCode = (input.inputCode == null ? (view.getTag() + "") : input.inputCode + view.getTag());
		input.setInputCount(input.inputCode.length());
		if (input.inputCode.length() == 4 && input.passcodeListener != null) {
			input.passcodeListener.onPasscodeEntered(input.inputCode);
		}
	}
	
}

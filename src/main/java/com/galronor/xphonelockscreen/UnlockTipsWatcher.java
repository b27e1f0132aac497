/*
 * Watches the unlock tips EditText in SettingActivity's dialog, keeping the text at 20 characters
 * or fewer and keeping the dialog title showing the current length.
 */
package com.galronor.xphonelockscreen;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class UnlockTipsWatcher implements TextWatcher {
	final SettingActivity activity;
	private final EditText input;
	private final AlertDialog dialog;

	UnlockTipsWatcher(SettingActivity activity, EditText input, AlertDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable s) {
		// Checks the untrimmed length. Once it passes 20, the text is trimmed and cut to its first
		// 20 characters.
		if (s.toString().length() > 20) {
			String str = this.input.getText().toString().trim();
			// trimming may already leave fewer than 20 characters
			if (str.length() > 20) {
				str = str.substring(0, 20);
			}
			// setText fires this watcher again with the shortened text. That second pass takes the
			// else branch and updates the title count, for example to "Unlock Tips (20)".
			this.input.setText(str);
			// Moves the cursor to the end of the replaced text.
			this.input.setSelection(str.length());
			Toast.makeText(this.activity.getApplicationContext(), "Must less than 20 characters!", Toast.LENGTH_SHORT).show();
		} else {
			this.dialog.setTitle("Unlock Tips" + " (" + s.toString().length() + ")");
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

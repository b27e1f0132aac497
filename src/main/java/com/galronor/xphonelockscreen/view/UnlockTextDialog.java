/*
 * Lets the user edit an unlock text of at most 20 characters in a full-screen dialog and shows a
 * live length counter. When the yes button is tapped, the trimmed text goes to a Callback. setText
 * preloads the field with the cursor at the end, and afterTextChanged enforces the limit on every
 * edit.
 */
package com.galronor.xphonelockscreen.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.utils.Callback;

public class UnlockTextDialog extends Dialog implements TextWatcher, View.OnClickListener {

	EditText inputField;
	TextView tipsView;
	private Callback listener;
	
	public UnlockTextDialog(Context context) {
		super(context, R.style.lock_dialog_style);
		setContentView(R.layout.dialog_unlock_text_edit);
		WindowManager.LayoutParams params = getWindow().getAttributes();		
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		inputField = (EditText) findViewById(R.id.unlock_text_et);
		tipsView = (TextView) findViewById(R.id.input_length_tips);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.view_layout).setOnClickListener(this);
		findViewById(R.id.dialog_btn_yes).setOnClickListener(this);
		inputField.addTextChangedListener(this);
	}
	
	public void setListener(Callback l) {
		this.listener = l;
	}
	
	public void setText(String text) {
		inputField.setText(text);
		// text must not be null, since its length places the cursor.
		inputField.setSelection(text.length());
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Longer text is trimmed and cut to its first 20 characters, e.g. 23 become 20. Writing it
		// back fires this watcher again, and that second pass takes the else branch to update the
		// counter.
		if (s.toString().length() > 20) {
			String text = inputField.getText().toString().trim();
			if (text.length() > 20) {
				text = text.substring(0, 20);
			}
			inputField.setText(text);
			inputField.setSelection(text.length());
			Toast.makeText(getContext(), "Must less than 20 characters!", Toast.LENGTH_SHORT).show();
		} else {
			tipsView.setText(s.toString().length() + "/20");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onClick(View view) {
		// view_layout taps are ignored. dialog_layout dismisses without reporting, and only the
		// yes button passes on the trimmed text.
		if (view.getId() != R.id.view_layout) {
			dismiss();
			if (view.getId() == R.id.dialog_btn_yes && listener != null) {
				listener.call(inputField.getText().toString().trim());
			}
		}
	}

}

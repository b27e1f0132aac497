package com.belsaren.youngutil.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain spinning progress dialog with a loading message.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		// Fixed English text; style and cancelability stay at the ProgressDialog defaults.
		setMessage("Loading...");
	}
}

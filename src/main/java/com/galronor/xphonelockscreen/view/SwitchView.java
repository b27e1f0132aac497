/*
 * An image-based on/off switch. Each click flips checked and passes the new value to setChecked,
 * which shows switch_on or switch_off and notifies the registered OnSwitchChangedListener.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galronor.xphonelockscreen.R;

public class SwitchView extends ImageView implements View.OnClickListener {

	private boolean checked = false;
	private int pendingState = 0;
	private int lastState = 0;
	private OnSwitchChangedListener listener;
	
	public SwitchView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		// No listener exists yet during construction, so setting the initial image here notifies
		// no one.
		setChecked(checked);
		
		setOnClickListener(this);
	}
	
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void onClick(final View v) {
		checked = !checked;
		setChecked(checked);
	}
	
	/**
	 * The listener is called on every call, including when the value does not change.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if ( this.checked ) 
			setImageResource(R.drawable.switch_on);
		else
			setImageResource(R.drawable.switch_off);
		
		if ( listener != null )
			listener.onSwitchChanged(this, this.checked);
	}
	
	public void setOnCheckedChangeListener(OnSwitchChangedListener l) {
		listener = l;
	}

}

package com.galronor.xphonelockscreen.view;

/**
 * Called with the switch and its new state.
 */
public interface OnSwitchChangedListener {
	
	void onSwitchChanged(SwitchView view, boolean on);
	
}

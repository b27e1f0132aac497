/*
 * Declares a single callback that receives one selected int value.
 */
package com.galronor.xphonelockscreen.view;

public interface IntSelectListener {
	
	void onSelected(int value);
	
}

package com.belsaren.youngutil.view;

/**
 * Receives the colour picked in a ColorPickerView.
 */
public interface OnColorChangedListener {

	/**
	 * color is opaque, since the picker builds it from hue, saturation and value only.
	 */
	void onColorChanged(int color);

}

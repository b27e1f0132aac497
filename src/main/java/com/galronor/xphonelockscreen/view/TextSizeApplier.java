/*
 * Sets the fitter's ISixSlideTextView to one fixed text size; TextSizeFitter posts it to the main
 * handler.
 */
package com.galronor.xphonelockscreen.view;

class TextSizeApplier implements Runnable {

	final TextSizeFitter owner;
	
	private final int size;
	
	TextSizeApplier(TextSizeFitter owner, int size) {
		this.owner = owner;
		this.size = size;
	}
	
	@Override
	public void run() {
		owner.view.setTextSize(size);
	}
	
}

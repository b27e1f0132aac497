package com.galronor.xphonelockscreen.view;

/**
 * Receives the pattern as a string of point indices in the order drawn.
 */
public interface PatternListener {

	/**
	 * Callback when a pattern was drawn.
	 * 
	 * @param patternKey
	 *            the pattern key string.
	 */
	public int onPatternDrawn(String patternKey);

}

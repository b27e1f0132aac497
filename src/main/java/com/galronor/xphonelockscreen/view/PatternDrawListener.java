/*
 * Compares a drawn pattern with the owner's cached pattern. A match unlocks and returns 1, and a
 * mismatch shows an error, resets the pattern and returns 0.
 */
package com.galronor.xphonelockscreen.view;

class PatternDrawListener implements PatternListener {

	final LockPagerView owner;
	
	PatternDrawListener(LockPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public int onPatternDrawn(String inputCode) {
		// Null input returns 0 with no feedback.
		if (inputCode != null) {
			if (inputCode.equals(owner.pattern)) {
				owner.unlockSuccess();
				return 1;
			} else {
				owner.patternView.showError();
				owner.patternView.resetPattern();
			}
		}
		return 0;
	}
	
}

/*
 * Checks a four-character passcode against the owner's cached one. A match unlocks and returns 1;
 * a mismatch shows an error, clears the input and returns 0.
 */
package com.galronor.xphonelockscreen.view;

class PasscodeInputListener implements PasscodeListener {

	final LockPagerView owner;
	
	PasscodeInputListener(LockPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public int onPasscodeEntered(String inputCode) {
		// Null input or any other length returns 0 with no feedback.
		if (inputCode != null && inputCode.length() == 4) {
			if (inputCode.equals(owner.passcode)) {
				owner.unlockSuccess();
				return 1;
			} else {
				owner.passcodeView.showInputError();
				owner.passcodeView.clearInput();
			}
		}
		return 0;
	}
	
}

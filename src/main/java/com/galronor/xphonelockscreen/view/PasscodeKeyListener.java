/*
 * Handles one keypad key for the passcode entry on SixLockView. Digit -1 deletes the last
 * character, or returns to the slide block when nothing is typed. Other digits are appended. At
 * four characters the input is compared with the stored passcode, which either unlocks or shakes
 * the boxes.
 */
package com.galronor.xphonelockscreen.view;

import android.view.View;

import com.galronor.xphonelockscreen.LockScreenHelper;

class PasscodeKeyListener implements View.OnClickListener {
    final SixLockView owner;

    /**
     * the key code.
     */
    final int digit;

    public PasscodeKeyListener(SixLockView parent, int digit) {
        this.owner = parent;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        if (digit == -1) {
            if (owner.inputPasscode == null
                    || owner.inputPasscode.trim().length() == 0) {
                owner.showUnlockBlock();
            } else {
                owner.inputPasscode = owner.inputPasscode.substring(0,
                        owner.inputPasscode.length() - 1);
                owner.setInputPasscode(owner.inputPasscode);
            }
        } else {
            owner.inputPasscode = owner.inputPasscode == null ? "" + digit
                    : owner.inputPasscode + digit;
            owner.setInputPasscode(owner.inputPasscode);
            // Example: with passcode "1234", taps 1, 2, 3, 4 reach length 4 and match. passcode is
            // set here because showKeyboard is only reached when it is non-null.
            if (owner.inputPasscode.length() == 4) {
                if (owner.passcode.equals(owner.inputPasscode)) {
                    LockScreenHelper.vibrate(owner.getContext(), 30);
                    LockScreenHelper.playUnlockSound(owner.getContext());
                    if (owner.unlockCallback != null) {
                        owner.unlockCallback.hideLock();
                    } else if (owner.activity != null) {
                    	owner.activity.finish();
                    }
                } else {
                    // ShakeEndListener clears the input once the shake finishes.
                    owner.shakeView(owner.passcodeLayout,
                            new ShakeEndListener(this));
                }
            }
        }
    }
}

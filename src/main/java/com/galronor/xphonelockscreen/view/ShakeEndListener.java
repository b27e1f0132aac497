/*
 * Resets the passcode entry when the wrong-passcode shake animation ends, clearing inputPasscode
 * and blanking all four boxes through setInputPasscode; start and repeat events are ignored.
 */
package com.galronor.xphonelockscreen.view;

import android.view.animation.Animation;

class ShakeEndListener implements Animation.AnimationListener {
    final PasscodeKeyListener listener;

    ShakeEndListener(PasscodeKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.owner.inputPasscode = null;
        listener.owner.setInputPasscode(listener.owner.inputPasscode);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}

/*
 * Callback receiving an entered passcode string and returning an int.
 */
package com.galronor.xphonelockscreen.view;

public interface PasscodeListener {

    int onPasscodeEntered(String passcode);

}

/*
 * Forwards every broadcast it receives to the owner's updateClock; SixLockView registers it for
 * time tick, time, timezone and locale changes.
 */
package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClockReceiver extends BroadcastReceiver {
    final SixLockView owner;

    ClockReceiver(SixLockView parent) {
        owner = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.updateClock();
    }

}

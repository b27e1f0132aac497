/*
 * Passes each battery broadcast's status, level and scale to the owning SixLockView's
 * updateBattery. Any extra missing from the intent arrives as -1.
 */
package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands each battery broadcast's status, level and scale to the owner.
 */
class BatteryReceiver extends BroadcastReceiver {
    final SixLockView owner;

    BatteryReceiver(SixLockView parent) {
        owner = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1),
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
    }

}

/*
 * Forwards screen broadcasts to KeyguardService's lock manager. Screen-on is always passed on. On
 * screen-off, the lock is shown and told the screen is off, but only when the service is enabled
 * and no call is in progress, as tracked by CallStateReceiver.
 */
package com.galronor.xphonelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belsaren.youngutil.utils.Logger;

class ScreenStateReceiver extends BroadcastReceiver {
    final KeyguardService service;

    ScreenStateReceiver(KeyguardService keyguardService) {
        this.service = keyguardService;
    }

    public void onReceive(Context context, Intent intent) {
        Log.d("DEBUG", "mScreenChanged: " + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            this.service.lockManager.onScreenOn();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Logger.log("enable: " + this.service.enabled);
            if (!this.service.inCall && this.service.enabled) {
                this.service.lockManager.showLock(this.service.getApplicationContext());
                this.service.lockManager.onScreenOff();
            }
        }
    }
}

/*
 * Tracks whether a phone call is in progress by setting KeyguardService.inCall from call
 * broadcasts. An outgoing-call broadcast sets the flag at once. Any other broadcast reads the
 * current state from TelephonyManager, setting the flag for ringing or off-hook and clearing it
 * when idle.
 */
package com.galronor.xphonelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belsaren.youngutil.utils.Logger;

class CallStateReceiver extends BroadcastReceiver {
    final KeyguardService service;

    CallStateReceiver(KeyguardService keyguardService) {
        this.service = keyguardService;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            Logger.log("ACTION_NEW_OUTGOING_CALL");
            this.service.inCall = true;
            return;
        }
        // Ringing or an active call blocks the lock on screen-off.
        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.log("CALL_STATE_IDLE");
                this.service.inCall = false;
                // Besides clearing the flag now, this queues a second clear five seconds later
                // through the service's unlockDelayHandler, whose only effect is to set inCall to
                // false.
                this.service.unlockDelayHandler.sendEmptyMessageDelayed(0, 5000);
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                Logger.log("CALL_STATE_RINGING");
                this.service.inCall = true;
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger.log("CALL_STATE_OFFHOOK");
                this.service.inCall = true;
                return;
            default:
                return;
        }
    }
}

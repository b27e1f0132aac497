/*
 * Handles the delayed message queued when a call goes idle by clearing the service's inCall flag,
 * whatever the message holds.
 */
package com.galronor.xphonelockscreen;

import android.os.Handler;
import android.os.Message;

class UnlockDelayHandler extends Handler {
    final KeyguardService service;

    UnlockDelayHandler(KeyguardService keyguardService) {
        this.service = keyguardService;
    }

    public void handleMessage(Message message) {
        this.service.inCall = false;
    }
}

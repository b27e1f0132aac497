/*
 * Drives AudioService's progress updates once per second. A message with what 1 updates progress
 * and then re-sends itself after 1000 ms, so one message keeps the loop running.
 */
package com.galronor.xphonelockscreen;

import android.os.Handler;
import android.os.Message;

class AudioTickHandler extends Handler {
    final AudioService service;

    AudioTickHandler(AudioService audioService) {
        this.service = audioService;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.service.updateProgress(this.service);
            this.service.tickHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}

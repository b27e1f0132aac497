/*
 * Applies charging changes sent by updateBattery. Message 100 shows the battery views and starts
 * the animation once; the charging guard prevents a second self-reposting loop. Message 200 stops
 * the loop, hides the views and zeros the levels.
 */
package com.galronor.xphonelockscreen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BatteryHandler extends Handler {
    final SixLockView owner;

    BatteryHandler(SixLockView parent) {
        owner = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 100) {
            if (!owner.charging) {
                owner.charging = true;
                owner.energyImage.setVisibility(View.VISIBLE);
                owner.batteryText.setVisibility(View.VISIBLE);
                owner.handler.post(owner.chargingAnimator);
            }
        } else if (what == 200) {
            owner.charging = false;
            owner.handler.removeCallbacks(owner.chargingAnimator);
            owner.energyImage.setVisibility(View.GONE);
            owner.batteryText.setVisibility(View.GONE);
            // updateBattery sets batteryLevel again before sending the next 100.
            owner.batteryLevel = 0;
            owner.animLevel = 0;
        }
    }

}

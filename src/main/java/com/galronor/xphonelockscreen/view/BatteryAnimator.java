/*
 * One tick of the charging animation, reposted every second while owner.charging holds: animLevel
 * climbs from the current icon index up to maxLevel, then restarts at batteryLevel, and the status
 * text is refreshed.
 */
package com.galronor.xphonelockscreen.view;

import com.galronor.xphonelockscreen.R;

class BatteryAnimator implements Runnable {
    final SixLockView owner;

    BatteryAnimator(SixLockView parent) {
        owner = parent;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        if (owner.charging) {
            try {
                if (owner.animLevel < owner.batteryLevel) {
                    owner.animLevel = owner.batteryLevel;
                }
                owner.animLevel = owner.animLevel < 0 ? 0 : owner.animLevel;
                if (owner.animLevel > owner.maxLevel) {
                    owner.animLevel = owner.batteryLevel;
                }
                owner.energyImage
                        .setImageResource(owner.batteryIcons[owner.animLevel]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: level 45 of scale 100 gives 45, shown as the charging string plus "(45%)";
            // exactly 100 shows the full-charge string instead.
            int percent = (int) (100f * owner.currentLevel / owner.scale);
            String statusText = percent == 100 ? owner.getResources().getString(
                    R.string.str_charged_full)
                    : owner.getResources().getString(R.string.str_charging)
                            + "(" + percent + "%)";
            owner.batteryText.setText(statusText);
            owner.animLevel++;
            // Reposting keeps the loop alive; it ends only when charging turns false or the
            // callback is removed.
            owner.handler.postDelayed(this, 1000);
        }

    }

}

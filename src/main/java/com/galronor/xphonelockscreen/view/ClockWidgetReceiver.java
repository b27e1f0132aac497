package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Refreshes the owner ClockWidget on every broadcast it is registered for.
 */
class ClockWidgetReceiver extends BroadcastReceiver {
    final ClockWidget owner;

    ClockWidgetReceiver(ClockWidget parent) {
        owner = parent;
    }

    /**
     * Creates the calendar on the first tick if the widget has none, so updateInfo always has
     * one.
     */
    public void onReceive(Context context, Intent intent) {
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.updateInfo();
    }
}

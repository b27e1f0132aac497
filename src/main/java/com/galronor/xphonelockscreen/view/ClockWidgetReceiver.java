package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

class ClockWidgetReceiver extends BroadcastReceiver {
    final ClockWidget activity;

    ClockWidgetReceiver(ClockWidget mainActivity) {
        activity = mainActivity;
    }

    /**
     * Creates the calendar on the first tick if the activity has none, so updateInfo always has
     * one.
     */
    public void onReceive(Context context, Intent intent) {
        if (activity.calendar == null) {
            activity.calendar = Calendar.getInstance();
        }
        activity.updateInfo();
    }
}

package com.galronor.xphonelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

class CalendarTickReceiver extends BroadcastReceiver {
    final MainActivityNew activity;

    CalendarTickReceiver(MainActivityNew mainActivity) {
        activity = mainActivity;
    }

    /**
     * Creates the calendar on the first tick if the activity has none, so updateTime always has
     * one.
     */
    public void onReceive(Context context, Intent intent) {
        if (activity.calendar == null) {
            activity.calendar = Calendar.getInstance();
        }
        activity.updateTime();
    }
}

package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.R;

import java.util.Calendar;

/**
 * Clock page showing time, date and weekday. It registers a receiver when built, so
 * unregisterReceivers must be called before the view is dropped or the receiver leaks.
 */
public class ClockWidget extends RelativeLayout {

    /**
     * TextView objects which contains current time.
     */
    TextView timeView;

    /**
     * TextView objects which contains the current date.
     */
    TextView dateView;

    /**
     * TextView objects which contains the current week.
     */
    TextView weekView;

    Calendar calendar;

    /**
     * This broadcast receiver is to receive time tick events which will be
     * delivered to this receiver every minute.
     */
    private final BroadcastReceiver timeReceiver = new ClockWidgetReceiver(this);

    /**
     * The event listener.
     */
    LockPagerView listener;

    /**
     * constructor method.
     *
     * @param context
     */
    public ClockWidget(Context context, LockPagerView listener) {
        super(context);
        this.listener = listener;
        LayoutInflater
                .from(context)
                .inflate(R.layout.ui_layout_iseven_page_slide, this);
        initViews();
        updateInfo();
        registerReceivers();
    }

    private void applyFont(TextView text) {
        // The font asset is loaded again for each of the three views.
        Typeface face = Typeface.createFromAsset(getResources().getAssets(),
                "font2.ttf");
        text.setTypeface(face);
    }

    /**
     * get all subviews and add them to the display.
     */
    private void initViews() {
        timeView = (TextView) findViewById(R.id.keyguard_time);
        dateView = (TextView) findViewById(R.id.keyguard_date);
        weekView = (TextView) findViewById(R.id.keyguard_week);
        applyFont(timeView);
        applyFont(dateView);
        applyFont(weekView);
        AppSettings settings = AppSettings.getInstance();
        // One colour from settings is shared by all three text views.
        int color = settings.getDateTimeColor();
        timeView.setTextColor(color);
        dateView.setTextColor(color);
        weekView.setTextColor(color);
    }

    /**
     * update time, date and week.
     */
    final void updateInfo() {
        String time = LockScreenHelper.getCurrentTime();
        String date = LockScreenHelper.getCurrentDate();
        String week = LockScreenHelper.getWeekDay();
        timeView.setText(time);
        dateView.setText(date);
        weekView.setText(week);
    }

    /**
     * register the receivers into the system.
     */
    private void registerReceivers() {
        // Besides the per-minute tick, time, time zone and locale changes also refresh the text,
        // since each can change what is shown without a tick.
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        getContext().registerReceiver(timeReceiver, timeFilter);
    }

    /**
     * unregister the receivers to the system.
     */
    public void unregisterReceivers() {
        // Throws if called twice or before registering, because the receiver is only registered
        // once.
        getContext().unregisterReceiver(timeReceiver);
    }

}

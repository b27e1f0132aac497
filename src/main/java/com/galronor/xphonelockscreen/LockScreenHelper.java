/*
 * Static helpers for the lock screen: clock, date and weekday strings built from the current time,
 * plus the unlock sound and vibration, each gated by its AppSettings switch. The media player and
 * vibrator are created on first use and kept in static fields for later calls. Weekday names are
 * read from resources once, when the class loads.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.format.Time;

public class LockScreenHelper {
    /**
     * Loaded when the class initializes, so the application instance must already exist.
     * getWeekDay indexes this by Time.weekDay, 0 to 6, so the array needs at least seven entries.
     */
    public static final String[] weekNames = KeyguardApplication.getInstance().getResources().getStringArray(R.array.week);
    private static MediaPlayer player;

    private static Vibrator vibrator;

    /**
     * Drawable ids of the bundled lock-screen backgrounds.
     */
    public static final int[] backgroundIds = new int[]{
            R.drawable.bg,
            R.drawable.ui_bg,
            R.drawable.bg00,
            R.drawable.bg01,
            R.drawable.bg02,
            R.drawable.bg03,
            R.drawable.bg04,
            R.drawable.bg05,
            R.drawable.bg07,
            R.drawable.bg08,
            R.drawable.bg09,
    };

    public static String getCurrentTime() {
        Time now = new Time();
        now.setToNow();
        int hour = now.hour;

        // time format 0 is the 12-hour clock
        if (AppSettings.getInstance().getTimeFormat() == 0) {
            // Hours 13 to 23 become 1 to 11, so 15:07 shows "03:07", and hour 0 becomes 12; hours 1
            // to 12 pass through unchanged.
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }
        // Pads hour and minute to two digits, so 9:05 becomes "09:05". In 24-hour mode, midnight
        // stays "00:05".
        return (hour < 10 ? ("0" + hour) : hour) + ":" + (now.minute < 10 ? ("0" + now.minute) : now.minute);
    }

    public static void openWallpaperChooser(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        activity.startActivity(intent);
    }

    public static void playUnlockSound(Context ctx) {
        if (AppSettings.getInstance().isUnlockSound()) {
            // One player is created lazily and reused. Calling reset before each setDataSource
            // returns it to the idle state, so the same sound can be loaded again.
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            try {
                AssetFileDescriptor fd = ctx.getResources().openRawResourceFd(R.raw.unlock);
                player.reset();
                // The offset and declared length limit playback to the raw resource's own bytes
                // within the package file.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength());
                player.prepare();
                player.start();

                fd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void vibrate(Context ctx, int milliseconds) {
        if (AppSettings.getInstance().isUnlockVibrate()) {
            // The vibrator is obtained once, from the first caller's context, and cached for later
            // calls.
            if (vibrator == null) {
                vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            }

            vibrator.vibrate(milliseconds);
        }
    }

    public static String getCurrentDate() {
        Time now = new Time();
        now.setToNow();
        // Time.month is 0-based, so one is added: 5 March has month 2 and gives "03/05".
        return (now.month + 1 < 10 ? "0" + (now.month + 1) : (now.month + 1)) + "/" + (now.monthDay < 10 ? "0" + now.monthDay : now.monthDay);
    }

    public static String getWeekDay() {
        Time now = new Time();
        now.setToNow();
        return weekNames[now.weekDay];
    }
}

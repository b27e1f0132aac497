/*
 * Full lock screen: clock, date, weekday and battery state over a wallpaper, plus a slide block.
 * Once the block is dragged to the end, the view unlocks at once or opens a pattern pad or a
 * four-digit keypad, depending on which secret the settings hold. init inflates the layout,
 * resolves every view and registers time and battery receivers, which onDetached unregisters.
 * Battery updates pass through handler, whose BatteryHandler starts or stops the BatteryAnimator
 * loop. Package helpers such as the touch and key listeners read and write its package-private
 * fields directly. A correct secret calls unlockCallback.hideLock, or finishes activity when no
 * callback is set.
 */
package com.galronor.xphonelockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.utils.DimensionUtil;
import com.belsaren.youngutil.utils.Logger;

import java.util.Iterator;
import java.util.Queue;

/**
 * Lock screen view with slide, pattern and passcode unlock.
 */
public class SixLockView extends LockPreview implements View.OnClickListener {

    /**
     * Drawable ids for battery_1 to battery_17, indexed 0 to maxLevel; getIdentifier yields 0 for
     * a name it cannot find.
     */
    int[] batteryIcons;

    /**
     * ui
     */
    TextView timeView;
    TextView dateView;
    TextView weekView;
    TextView batteryText;
    ImageView energyImage;
    ImageView unlockBlockImage;
    /**
     * the title of Cancel
     */
    View cancelButton;

    /**
     * the main layout
     */
    View mainLayout;

    /**
     * the shadow layout
     */
    View shadowLayout;

    /**
     * the pattern layout
     */
    View patternLayout;

    /**
     * the unlock block layout
     */
    RelativeLayout unlockBlockLayout;

    /**
     * slide tips
     */
    ISixSlideTextView unlockTips;
    /**
     * wallpaper
     */
    WallpaperImageView wallpaper;

    /**
     * InputTextbox
     */
    LinearLayout passcodeLayout;

    /**
     * GridView
     */
    GridView keyboard;

    /**
     * pattern view
     */
    PatternView patternView;

    /**
     * The pattern key in settings.
     */
    String patternKey = null;
    /**
     * The passcode key in settings.
     */
    String passcode = null;

    /**
     * The passcode which user just entered from keyboard.
     */
    String inputPasscode = null;

    /**
     * status
     */
    boolean charging = false;

    /**
     * Icon index for the current charge as computed in updateBattery; BatteryAnimator starts its
     * sweep here.
     */
    int batteryLevel = 0;

    /**
     * Icon index shown by the running charging animation, advanced once per second by
     * BatteryAnimator.
     */
    int animLevel = 0;

    /**
     * Highest valid index into batteryIcons, set to 16 in init.
     */
    int maxLevel = 0;

    /**
     * key width
     */
    private int keyWidth = 0;

    /**
     * battery receiver
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Receiver of timezone change, date change, or time change.
     */
    private final BroadcastReceiver timeReceiver = new ClockReceiver(this);

    private View.OnTouchListener slideTouchListener = new SlideTouchListener(this);

    /**
     * Last battery status, level and scale.
     */
    private int plugStatus = -1;
    /**
     * Raw level and scale from the last battery update, read by BatteryAnimator for the
     * percentage; -1 means not yet known.
     */
    int currentLevel = -1;
    int scale = -1;

    /**
     * Shows or hides the charging state.
     */
    Handler handler = new BatteryHandler(this);

    /**
     * Self-reposting charging loop run on handler; BatteryHandler posts it and removes it.
     */
    Runnable chargingAnimator = new BatteryAnimator(this);

    /**
     * constructor method.
     *
     * @param context
     */
    public SixLockView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both charging and full count, so a full battery still on the charger keeps the animation
     * running and shows the full text.
     */
    public static boolean isChargingStatus(int status) {
        boolean ret = false;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
            case BatteryManager.BATTERY_STATUS_FULL:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Maps a battery percentage to a battery icon index.
     *
     * @param batteryLevel the raw battery level.
     * @return the battery icon index, or a negative value below 5 percent.
     */
    private int computeBatteryIcon(int batteryLevel) {
        // The buckets are uneven. Example: 47 percent falls in the 45 bucket, level 8, and is
        // returned as index 7, which is drawable battery_8.
        int level = -1;
        if (batteryLevel >= 100) {
            level = 17;
        } else if (batteryLevel >= 96) {
            level = 16;
        } else if (batteryLevel >= 90) {
            level = 15;
        } else if (batteryLevel >= 85) {
            level = 14;
        } else if (batteryLevel >= 80) {
            level = 13;
        } else if (batteryLevel >= 75) {
            level = 12;
        } else if (batteryLevel >= 70) {
            level = 11;
        } else if (batteryLevel >= 60) {
            level = 10;
        } else if (batteryLevel >= 50) {
            level = 9;
        } else if (batteryLevel >= 45) {
            level = 8;
        } else if (batteryLevel >= 40) {
            level = 7;
        } else if (batteryLevel >= 30) {
            level = 6;
        } else if (batteryLevel >= 25) {
            level = 5;
        } else if (batteryLevel >= 20) {
            level = 4;
        } else if (batteryLevel >= 15) {
            level = 3;
        } else if (batteryLevel >= 10) {
            level = 2;
        } else if (batteryLevel >= 5) {
            level = 1;
        }
        // Shifts to a 0-based index: 100 percent gives 16, equal to maxLevel, and under 5 percent
        // gives -2.
        return level - 1;
    }

    /**
     * Called last in init, so receiver callbacks only touch views that are already resolved;
     * onDetached must unregister both receivers.
     */
    private void registerReceivers(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        ctx.registerReceiver(timeReceiver, filter);
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        ctx.registerReceiver(batteryReceiver, filter);
    }

    /**
     * Update clock time, including date and week.
     */
    final void updateClock() {
        String time = LockScreenHelper.getCurrentTime();
        String date = LockScreenHelper.getCurrentDate();
        String week = LockScreenHelper.getWeekDay();
        timeView.setText(time);
        dateView.setText(date);
        weekView.setText(week);
    }

    /**
     * Adds the four passcode boxes once.
     */
    @SuppressWarnings("deprecation")
    private void buildPasscodeDots() {
        // keyWidth doubles as a done flag, so the four boxes are added only once, and
        // unlockBlockLayout must already be measured. Example: a measured width of 500 gives boxes
        // 100 by 80, with 12 pixel gaps after the first three.
        if (keyWidth == 0) {
            int width = unlockBlockLayout.getMeasuredWidth() / 5;
            int height = width * 4 / 5;
            keyWidth = width;
            for (int s = 0; s < 4; s++) {
                TextView codeItem = new TextView(getContext());
                codeItem.setTextSize(30f);
                codeItem.setTextColor(getResources().getColor(R.color.black));
                codeItem.setGravity(Gravity.CENTER);
                codeItem.setBackgroundResource(R.drawable.bg_isix_code);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, height);
                if (s != 3) {
                    params.rightMargin = width / 8;
                }
                passcodeLayout.addView(codeItem, params);
            }
        }
    }

    /**
     * Shows the passcode keyboard.
     */
    private void showKeyboard() {
        // The boxes must exist before setInputPasscode fills them; the slide block and its shadow
        // are made INVISIBLE, so they keep their space.
        patternView.setVisibility(View.GONE);
        keyboard.setVisibility(View.VISIBLE);
        buildPasscodeDots();
        setInputPasscode("");
        passcodeLayout.setVisibility(View.VISIBLE);
        unlockBlockLayout.setVisibility(View.INVISIBLE);
        shadowLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the slide unlock block again.
     */
    final void showUnlockBlock() {
        // Returns from the keypad to the slide block; PasscodeKeyListener calls this when its
        // cancel key is pressed on empty input.
        patternView.setVisibility(View.GONE);
        keyboard.setVisibility(View.GONE);
        passcodeLayout.setVisibility(View.INVISIBLE);
        unlockBlockLayout.setVisibility(View.VISIBLE);
        shadowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the pattern unlock layout.
     */
    private void showPatternUnlock() {
        // Pattern mode replaces the main layout entirely; the cancel button reverses this through
        // onClick and showMainLayout.
        patternLayout.setVisibility(View.VISIBLE);
        keyboard.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the main layout.
     */
    private void showMainLayout() {
        patternLayout.setVisibility(View.GONE);
        keyboard.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the passcode boxes and updates the label of the last key.
     *
     * @param code
     */
    final void setInputPasscode(String code) {
        // Relies on passcodeLayout holding the four box children built by buildPasscodeDots.
        // Example: "12" fills boxes 0 and 1 with dots and blanks boxes 2 and 3; input longer than
        // four fills all four.
        int len = code == null ? 0 : code.trim().length();
        int l = 0;
        for (l = 0; l < len && l < 4; l++) {
            TextView tv = (TextView) passcodeLayout.getChildAt(l);
            tv.setText("●");
        }
        for (l = len; l < 4; l++) {
            TextView tv = (TextView) passcodeLayout.getChildAt(l);
            tv.setText("");
        }
        Logger.log("child count: " + keyboard.getChildCount());
        // Position 11 is the last grid cell; getChildAt returns null while fewer than 12 cells are
        // attached, hence the check.
        TextView key = (TextView) keyboard.getChildAt(11);
        if (key != null) {
            if (len == 0) {
                key.setText("Cancel");
            } else {
                key.setText("Del");
            }
        }
    }

    @Override
    public void onResume() {
        // Starts the wallpaper refresh and the slide hint animation that onDetached stops.
        wallpaper.startRefresh();
        unlockTips.startSlide();
    }

    /**
     * Updates the battery state and shows or hides the charging animation.
     *
     * @param status
     * @param level
     * @param scale
     */
    public void updateBattery(int status, int level, int scale) {
        // Values are stored even when invalid, so BatteryAnimator always reads the latest level
        // and scale.
        plugStatus = status;
        currentLevel = level;
        this.scale = scale;
        // -1 marks an unknown value; init calls this with all three at -1, which hides the battery
        // views until a real update arrives.
        if (level != -1 && scale != -1 && status != -1) {
            // Example: level 3400 of scale 4000 gives 85 percent, which is icon index 13.
            int percent = (int) (100.0 * level / scale);
            int newLevel = computeBatteryIcon(percent);
            batteryLevel = newLevel;
            if (isChargingStatus(status)) {
                // The visibility and animation changes happen later on the handler's thread, not
                // within this call.
                handler.sendEmptyMessage(100);
            } else {
                handler.sendEmptyMessage(200);
            }
        } else {
            energyImage.setVisibility(View.GONE);
            batteryText.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout and sets up all views.
     *
     * @param context
     */
    public void init(Context context) {
        // Every findViewById below must follow inflation, and the remaining steps use the views
        // resolved here.
        LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_isix_lock_view,
                this);
        timeView = (TextView) findViewById(R.id.keyguard_time);
        dateView = (TextView) findViewById(R.id.keyguard_date);
        weekView = (TextView) findViewById(R.id.keyguard_week);
        unlockTips = (ISixSlideTextView) findViewById(R.id.isix_unlock_tips);
        batteryText = (TextView) findViewById(R.id.battery_value);
        energyImage = (ImageView) findViewById(R.id.energy_display);
        unlockBlockImage = (ImageView) findViewById(R.id.unlock_block);
        patternLayout = findViewById(R.id.isix_pattern_layout);
        unlockBlockLayout = (RelativeLayout) findViewById(R.id.unlock_block_layout);
        shadowLayout = findViewById(R.id.unlock_block_shodow_layout);
        mainLayout = findViewById(R.id.unlock_main_layout);
        cancelButton = findViewById(R.id.isix_btn_cancel);
        passcodeLayout = (LinearLayout) findViewById(R.id.isix_passcode_layout);
        wallpaper = (WallpaperImageView) findViewById(R.id.wallpaper_preview);
        patternView = (PatternView) findViewById(R.id.isix_pattern_view);
        keyboard = (GridView) findViewById(R.id.isix_keyboard);
        // maxLevel must equal the last batteryIcons index, since BatteryAnimator indexes the array
        // with animLevel up to it.
        maxLevel = 16;
        int count = maxLevel + 1;
        batteryIcons = new int[count];
        for (int c = 0; c < count; c++) {
            batteryIcons[c] = getResources().getIdentifier(
                    "battery_" + (c + 1), "drawable",
                    getContext().getPackageName());
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screens 480 pixels wide or narrower get 20 dp side margins on the pattern pad; the cast
        // requires its layout params to be LinearLayout ones.
        if (metrics.widthPixels <= 480) {
            int pixels = (int) DimensionUtil.applyDimension(getContext(),
                    TypedValue.COMPLEX_UNIT_DIP, 20f);
            ((LinearLayout.LayoutParams) patternView.getLayoutParams()).leftMargin = pixels;
            ((LinearLayout.LayoutParams) patternView.getLayoutParams()).rightMargin = pixels;
        }
        unlockBlockImage.setOnTouchListener(slideTouchListener);
        // plugStatus, currentLevel and scale are still -1 here, so this call only hides the
        // battery views.
        updateBattery(plugStatus, currentLevel, scale);
        updateClock();
        keyboard.setAdapter(new KeypadAdapter(this));
        // A null pattern or passcode means onSlideUnlock skips that method.
        patternKey = AppSettings.getInstance().getSecurityPattern();
        passcode = AppSettings.getInstance().getSecurityPasscode();

        cancelButton.setOnClickListener(this);
        // This view becomes the pattern pad's path listener, so finished patterns arrive in check.
        patternView.setPointPathListener(this);
        registerReceivers(context);
    }

    /**
     * Start a shake animation of a view to indicate the pattern is incorrect.
     *
     * @param view     The view you want to shake.
     * @param listener for end.
     */
    public void shakeView(View view, Animation.AnimationListener listener) {
        // listener may be null, as it is when check calls this, if nothing needs to follow the
        // shake.
        Animation shake = AnimationUtils.loadAnimation(getContext(),
                R.anim.input_error_anim);
        shake.setAnimationListener(listener);
        view.startAnimation(shake);
        LockScreenHelper.vibrate(getContext(), 200);
    }

    /**
     * check the pattern is correct.
     */
    @Override
    public boolean check(Queue queue) {
        // Concatenates the point numbers in order. Example: points 1, 5, 9 give "159". patternKey
        // is set here because the pattern pad is only shown when it is non-null.
        String patternStr = "";
        Iterator itor = queue.iterator();
        Integer value = null;
        while (itor.hasNext()) {
            value = (Integer) itor.next();
            patternStr += value.toString();
        }
        if (patternKey.equals(patternStr)) {
            LockScreenHelper.vibrate(getContext(), 30);
            LockScreenHelper.playUnlockSound(getContext());
            if (unlockCallback != null) {
                unlockCallback.hideLock();
            } else if (activity != null) {
            	activity.finish();
            }
        } else {
            shakeView(patternView, null);
        }
        // Returns false whether or not the pattern matched.
        return false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDetached() {
        // Each unregister pairs with the single registration in init; a second call would throw
        // IllegalArgumentException.
        getContext().unregisterReceiver(batteryReceiver);
        getContext().unregisterReceiver(timeReceiver);
        wallpaper.stopRefresh();
        unlockTips.stopSlide();
    }

    /**
     * Called when the block was slid to the end.
     */
    public void onSlideUnlock() {
        // Pattern takes precedence over passcode, and a direct unlock happens only when neither is
        // stored; with no callback and no activity, the slide does nothing.
        if (unlockCallback != null) {
            if (patternKey != null) {
                showPatternUnlock();
            } else if (passcode != null) {
                showKeyboard();
            } else {
				unlockCallback.hideLock();
				LockScreenHelper.vibrate(getContext(), 30);
				LockScreenHelper.playUnlockSound(getContext());
            }
        } else if (activity != null) {
            if (patternKey != null) {
                showPatternUnlock();
            } else if (passcode != null) {
                showKeyboard();
            } else {
				activity.finish();
				LockScreenHelper.vibrate(getContext(), 30);
				LockScreenHelper.playUnlockSound(getContext());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pattern cancel button is registered with this listener; clicking it returns to
        // the main layout.
        if (v == cancelButton) {
            showMainLayout();
        }
    }
}

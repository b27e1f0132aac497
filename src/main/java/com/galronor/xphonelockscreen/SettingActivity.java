/*
 * Settings screen for the lock screen. It binds the switches and value labels from the layout,
 * fills them from AppSettings, and routes every row click through one onClick that branches on the
 * view id. Simple toggles are saved and applied directly in onClick. Choice, text and colour
 * dialogs hand their result to small listener classes, which write AppSettings and call back into
 * refreshUnlockTips or refreshTimeFormat. onCreate must bind views before refreshing them, because
 * every refresh writes to the bound fields. Analytics events are sent for most clicks, and
 * StatsAgent is told about each pause and resume.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.stats.StatsAgent;
import com.galronor.xphonelockscreen.view.ColorPickerDialog;
import com.galronor.xphonelockscreen.view.SwitchView;

public class SettingActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the same object as AppSettings.getInstance(). This field is package-private because
     * the listener classes in this package read it.
     */
    AppSettings settings;
    SwitchView enableSwitch;
    SwitchView soundSwitch;
    SwitchView vibrateSwitch;
    TextView unlockTipsView;
    TextView timeFormatView;

    private void bindViews() {
        enableSwitch = (SwitchView) findViewById(R.id.switch_lock_enable);
        soundSwitch = (SwitchView) findViewById(R.id.switch_lock_sound);
        vibrateSwitch = (SwitchView) findViewById(R.id.switch_lock_vibrate);
        unlockTipsView = (TextView) findViewById(R.id.curr_unlock_tips);
        timeFormatView = (TextView) findViewById(R.id.curr_time_format);
    }

    /**
     * Starts an activity of this app by class, using the application context for the intent.
     */
    private void openActivity(Class clss) {
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), clss);
        startActivity(intent);
    }

    /**
     * Shows a single-choice list with defaultIndex pre-checked. The listener receives the tapped
     * 0-based position and must dismiss the dialog itself; Cancel just closes it.
     */
    private void showChoiceDialog(String title, String[] items, int defaultIndex, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, defaultIndex, listener);
        builder.setTitle(title);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Turning this app's lock on sends the disable_sys_keyguard action to the app's own service,
     * and turning it off sends enable_sys_keyguard. setPackage limits each intent to this package.
     */
    private void setKeyguardEnabled(boolean enabled) {
        if (enabled) {
            Intent intent = new Intent("com.lock.action_disable_sys_keyguard");
            intent.setPackage(getPackageName());
            startService(intent);
        } else {
            Intent intent = new Intent("com.lock.action_enable_sys_keyguard");
            intent.setPackage(getPackageName());
            startService(intent);
        }
    }

    /**
     * Copies every stored value into the views. It is called only from onCreate after bindViews,
     * so values changed elsewhere while this screen stays open show only after the activity is
     * recreated.
     */
    private void refreshSwitches() {
        boolean enable = settings.isLockEnabled();
        boolean sound = settings.isUnlockSound();
        boolean vibrate = settings.isUnlockVibrate();
        enableSwitch.setChecked(enable);
        soundSwitch.setChecked(sound);
        vibrateSwitch.setChecked(vibrate);
        refreshUnlockTips();
        refreshTimeFormat();

        int dateColor = AppSettings.getInstance().getDateTimeColor();
        findViewById(R.id.curr_date_and_time_color).setBackgroundColor(dateColor);
        int tipsColor = AppSettings.getInstance().getUnlockTipsColor();
        findViewById(R.id.curr_unlock_tips_color).setBackgroundColor(tipsColor);
    }

    private void bindClickListeners() {
        findViewById(R.id.item_screen_security).setOnClickListener(this);
        findViewById(R.id.item_lock_style).setOnClickListener(this);
        findViewById(R.id.item_time_format).setOnClickListener(this);
        findViewById(R.id.item_wallpaper_setting).setOnClickListener(this);
        findViewById(R.id.item_date_and_time_color).setOnClickListener(this);
        findViewById(R.id.item_unlock_tips_color).setOnClickListener(this);
        findViewById(R.id.item_unlock_tips).setOnClickListener(this);
        findViewById(R.id.switch_lock_enable).setOnClickListener(this);
        findViewById(R.id.switch_lock_sound).setOnClickListener(this);
        findViewById(R.id.switch_lock_vibrate).setOnClickListener(this);
    }

    /**
     * The title carries the current length; for example, the default ">slide to unlock" gives
     * "Unlock Tips (16)". UnlockTipsWatcher keeps the title updated and caps input at 20
     * characters. UnlockTipsSaveListener trims and saves the text when the positive button is
     * pressed.
     */
    private void showUnlockTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText input = new EditText(this.getApplicationContext());
        String title = settings.getUnlockTips();
        input.setText(title);
        // Puts the cursor at the end of the existing text.
        input.setSelection(title.length());

        DialogInterface.OnClickListener listener = new UnlockTipsSaveListener(this, input);

        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setTitle("Unlock Tips (" + input.getText().toString().length() + ")");
        dialog.setView(input);

        TextWatcher watcher = new UnlockTipsWatcher(this, input, dialog);

        input.addTextChangedListener(watcher);

        dialog.show();
    }

    /**
     * Package-private so the dialog listeners can call it after saving. An empty tips string hides
     * the label entirely.
     */
    final void refreshUnlockTips() {
        String tips = settings.getUnlockTips();
        unlockTipsView.setText(tips);
        if (tips.length() <= 0)
            unlockTipsView.setVisibility(View.GONE);
        else
            unlockTipsView.setVisibility(View.VISIBLE);
    }

    final void refreshTimeFormat() {
        int timeFormat = settings.getTimeFormat();
        // Only 0 maps to "12-Hour"; any other stored value is shown as "24-Hour".
        String text = timeFormat == 0 ? "12-Hour" : "24-Hour";
        timeFormatView.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_screen_security) {
            StatsAgent.onEvent(this.getApplicationContext(), "screen_security_click");
            openActivity(ScreenSecurityActivity.class);
        } else if (v.getId() == R.id.item_lock_style) {
            StatsAgent.onEvent(this.getApplicationContext(), "lock_type_click");
            int lockStyle = settings.getLockStyle();
            // The tapped position, 0 or 1, is stored as the lock style unchanged, and the current
            // style pre-checks its row.
            showChoiceDialog("Lock Style", new String[] { "Style1", "Style2" }, lockStyle, new LockStyleListener(this));
        } else if (v.getId() == R.id.item_time_format) {
            StatsAgent.onEvent(this.getApplicationContext(), "time_format_click");
            int timeFormat = settings.getTimeFormat();
            showChoiceDialog("Time Format", new String[] { "12-Hour", "24-Hour" }, timeFormat, new TimeFormatListener(this));
        } else if (v.getId() == R.id.item_wallpaper_setting) {
            StatsAgent.onEvent(this.getApplicationContext(), "wallpaper_setting_click");
            openActivity(WallpaperSettingActivity.class);
        } else if (v.getId() == R.id.item_unlock_tips) {
            StatsAgent.onEvent(this.getApplicationContext(), "unlock_tips_click");
            showUnlockTipsDialog();
        } else if (v.getId() == R.id.switch_lock_enable) {
            // The new state is the inverse of what the switch shows now. It is saved first, then
            // the switch is updated, then the keyguard service is told; the sound and vibrate
            // branches follow the same save-then-show order.
            boolean state = !enableSwitch.isChecked();
            settings.setLockEnabled(state);
            ((SwitchView) v).setChecked(state);
            setKeyguardEnabled(state);
        } else if (v.getId() == R.id.switch_lock_sound) {
            StatsAgent.onEvent(this.getApplicationContext(), "unlock_sound_click");
            boolean state = !soundSwitch.isChecked();
            settings.setUnlockSound(state);

            soundSwitch.setChecked(state);
            // Called after the new sound state has been saved.
            LockScreenHelper.playUnlockSound(this.getApplicationContext());
        } else if (v.getId() == R.id.switch_lock_vibrate) {
            StatsAgent.onEvent(this.getApplicationContext(), "unlock_vibrate_click");
            boolean state = !vibrateSwitch.isChecked();
            settings.setUnlockVibrate(state);
            vibrateSwitch.setChecked(state);
            LockScreenHelper.vibrate(this.getApplicationContext(), 30);
        } else if (v.getId() == R.id.item_date_and_time_color) {
            int currColor = AppSettings.getInstance().getDateTimeColor();
            // The dialog starts at the stored colour. The listener is attached after show(), and
            // only a picked colour reaches DateTimeColorCallback, which saves it.
            final ColorPickerDialog dialog = new ColorPickerDialog(SettingActivity.this, currColor);
            dialog.show();

            dialog.setColorSelectListener(new DateTimeColorCallback(this));
        } else if (v.getId() == R.id.item_unlock_tips_color) {
            int currColor = AppSettings.getInstance().getUnlockTipsColor();
            final ColorPickerDialog dialog = new ColorPickerDialog(SettingActivity.this, currColor);
            dialog.show();

            dialog.setColorSelectListener(new UnlockTipsColorCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must be assigned before refreshSwitches, which reads every value through this field.
        settings = AppSettings.getInstance();

        // Views must be bound before refreshSwitches writes to them.
        bindViews();

        refreshSwitches();

        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(this);
    }
}

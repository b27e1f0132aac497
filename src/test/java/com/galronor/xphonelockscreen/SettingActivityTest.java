/*
 * Drives the settings screen through clicks on its switches, list dialogs, text dialog and colour
 * pickers. It checks both the stored AppSettings values and what the screen shows. The click
 * helper presses a view on the screen or in a dialog, runs the main looper so dialogs and posted
 * work appear, and returns the newest dialog for the test to answer. The tests also check that the
 * lock switch sends enable and disable actions to the keyguard service, and that
 * SettingActivityNew opens with the stored values.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaren.youngutil.view.ColorPickerPanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the settings screen, driven by clicks on its rows, switches and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	SettingActivity screen;
	AppSettings settings;

	@Before
	public void open() throws Exception {
		// AppSettings keeps the first test's application; each test starts from fresh settings.
		settings = TestSettings.fresh();
		// The screen is built after the reset, so it shows the fresh defaults.
		screen = Robolectric.setupActivity(SettingActivity.class);
	}

	/** Clicks view id of the dialog, or of the screen when dialog is null; returns the latest dialog. */
	private Dialog click(int id, Dialog dialog) {
		(dialog == null ? screen.findViewById(id) : dialog.findViewById(id)).performClick();
		// Idling lets a dialog opened by the click show before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is tracked process-wide, so after a click that opens none this returns
		// the one shown before.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void switchesFlipAndStoreAndLockTellsTheKeyguardService() {
		// Fresh settings have the lock on, so one click turns it off.
		click(R.id.switch_lock_enable, null);
		assertFalse(settings.isLockEnabled() || screen.enableSwitch.isChecked());
		Intent sent = shadowOf(screen).getNextStartedService();
		// Turning the lock off sends the action that enables the system keyguard, and turning it
		// on sends the disable action.
		assertEquals("com.lock.action_enable_sys_keyguard", sent.getAction());
		// Resolving the intent through the package manager shows that the manifest routes this
		// action to KeyguardService.
		assertEquals(KeyguardService.class.getName(), screen.getPackageManager().resolveService(sent, 0).serviceInfo.name);
		click(R.id.switch_lock_enable, null);
		assertTrue(settings.isLockEnabled() && screen.enableSwitch.isChecked());
		assertEquals("com.lock.action_disable_sys_keyguard", shadowOf(screen).getNextStartedService().getAction());

		// Sound and vibrate are also on by default, so one click each turns them off.
		click(R.id.switch_lock_sound, null);
		click(R.id.switch_lock_vibrate, null);
		assertFalse(settings.isUnlockSound() || settings.isUnlockVibrate());
		// A new screen reads the stored values, which shows the switches were persisted and not
		// only flipped in the view.
		SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
		assertTrue(again.enableSwitch.isChecked());
		assertFalse(again.soundSwitch.isChecked() || again.vibrateSwitch.isChecked());
	}

	@Test
	public void styleAndTimeFormatChoicesAreStoredAndShown() {
		shadowOf((AlertDialog) click(R.id.item_lock_style, null)).clickOnItem(0);
		assertEquals(0, settings.getLockStyle());
		// The default tips follow the style.
		assertEquals("slide to unlock", screen.unlockTipsView.getText().toString());
		// Reopening the dialog shows the stored style as the checked item.
		assertEquals(0, ((AlertDialog) click(R.id.item_lock_style, null)).getListView().getCheckedItemPosition());

		shadowOf((AlertDialog) click(R.id.item_time_format, null)).clickOnItem(1);
		assertEquals(1, settings.getTimeFormat());
		assertEquals("24-Hour", screen.timeFormatView.getText().toString());
	}

	@Test
	public void unlockTipsUpToTwentyAreStoredLongerRefusedEmptyHidesTheRow() {
		Dialog dialog = click(R.id.item_unlock_tips, null);
		((EditText) shadowOf((AlertDialog) dialog).getView()).setText("twenty characters ok");
		// button1 is the dialog's positive button, which stores the typed text.
		click(android.R.id.button1, dialog);
		assertEquals("twenty characters ok", settings.getUnlockTips());
		assertEquals("twenty characters ok", screen.unlockTipsView.getText().toString());

		dialog = click(R.id.item_unlock_tips, null);
		EditText input = (EditText) shadowOf((AlertDialog) dialog).getView();
		// 21 characters: the field keeps only the first 20 and shows a toast.
		input.setText("abcdefghijklmnopqrstu");
		assertEquals("Must less than 20 characters!", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdefghijklmnopqrst", input.getText().toString());

		// Empty tips are stored as "" and hide the tips row.
		input.setText("");
		click(android.R.id.button1, dialog);
		assertEquals("", settings.getUnlockTips());
		assertEquals(View.GONE, screen.unlockTipsView.getVisibility());
	}

	/** Opens the colour picker of row, touches its colour square and taps OK; returns the colour it reported. */
	private int pick(int row) {
		Dialog picker = click(row, null);
		// Touching (100, 100) inside the colour square reports a colour that is not white.
		picker.findViewById(R.id.color_picker_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		click(R.id.btn_ok, picker);
		// The new-colour panel holds the colour the picker reported on OK.
		return ((ColorPickerPanelView) picker.findViewById(R.id.new_color_panel)).getColor();
	}

	@Test
	public void colourPickersStoreTheReportedColourAndShowItInTheirSwatch() {
		int dateColour = pick(R.id.item_date_and_time_color);
		// Because the touched colour differs from white, the test can tell a stored pick from an
		// unchanged value.
		assertNotEquals(Color.WHITE, dateColour);
		assertEquals(dateColour, settings.getDateTimeColor());
		assertEquals(dateColour, ((ColorDrawable) screen.findViewById(R.id.curr_date_and_time_color).getBackground()).getColor());

		int tipsColour = pick(R.id.item_unlock_tips_color);
		assertEquals(tipsColour, settings.getUnlockTipsColor());
		assertEquals(tipsColour, ((ColorDrawable) screen.findViewById(R.id.curr_unlock_tips_color).getBackground()).getColor());
		// Picking the tips colour leaves the date and time colour alone.
		assertEquals(dateColour, settings.getDateTimeColor());

		// Without a touch, OK keeps the stored colour.
		settings.setDateTimeColor(Color.RED);
		// The inner click opens the picker and the outer one taps OK without touching the square.
		click(R.id.btn_ok, click(R.id.item_date_and_time_color, null));
		assertEquals(Color.RED, settings.getDateTimeColor());
	}

	@Test
	public void settingActivityNewOpensWithTheStoredValuesSendsTheKeyguardActionAndShowsTipsAgain() {
		settings.setTimeFormat(1);
		SettingActivityNew other = Robolectric.setupActivity(SettingActivityNew.class);
		// Time format 1 is shown as "24-Hour", as on SettingActivity.
		assertEquals("24-Hour", other.formatText.getText().toString());
		other.findViewById(R.id.switch_lock_enable).performClick();
		// From fresh settings the lock is on, so this first click turns it off and sends the
		// enable action.
		assertEquals("com.lock.action_enable_sys_keyguard", shadowOf(other).getNextStartedService().getAction());

		// The empty tips hide the tips text and the next non-empty tips show it again.
		for (String tips : new String[] {"", "Hello Bo"}) {
			other.findViewById(R.id.item_unlock_text).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.unlock_text_et)).setText(tips);
			dialog.findViewById(R.id.dialog_btn_yes).performClick();
			assertEquals(tips, settings.getUnlockTips());
			assertEquals(tips.isEmpty() ? View.GONE : View.VISIBLE, other.unlockTipsText.getVisibility());
		}
		assertEquals("Hello Bo", other.unlockTipsText.getText().toString());
	}
}

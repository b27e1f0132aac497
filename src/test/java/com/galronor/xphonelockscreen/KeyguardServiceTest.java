/*
 * Robolectric tests of KeyguardService. A screen-off broadcast adds exactly one lock view, of the
 * stored style, to the window manager. No lock is added during a call. Two start actions switch
 * between the system keyguard and this lock. The boot broadcast starts the service only when the
 * lock is enabled. The send helper broadcasts, runs the main looper and returns the window
 * manager's current views.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.galronor.xphonelockscreen.view.LockPagerView;
import com.galronor.xphonelockscreen.view.SixLockView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 3: the lock service adds the lock window on screen-off; boot starts it. */
@RunWith(RobolectricTestRunner.class)
public class KeyguardServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshSettings() throws Exception {
		TestSettings.fresh();
	}

	/** The views in the window manager. */
	private List<View> views() {
		// Lists the views added through the window manager and not yet removed.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** Sends a broadcast, runs the main looper and returns the views in the window manager. */
	private List<View> send(String action) {
		// Broadcast receivers run only when the main looper is idled, so send idles it before
		// reading the views.
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return views();
	}

	@Test
	public void screenOffAddsOneLockViewOfTheStoredStyle() {
		AppSettings.getInstance().setLockStyle(0);
		// The service is created and then started with flags 0 and start id 1.
		KeyguardService service = Robolectric.buildService(KeyguardService.class,
				new Intent(app, KeyguardService.class)).create().startCommand(0, 1).get();
		List<View> views = send(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, views.size());
		assertTrue(views.get(0) instanceof SixLockView);
		// A second screen-off while locked does not add another view.
		assertEquals(1, send(Intent.ACTION_SCREEN_OFF).size());

		// hideLock removes the view, so the next screen-off builds a new one in the new style.
		service.lockManager.hideLock();
		AppSettings.getInstance().setLockStyle(1);
		views = send(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, views.size());
		assertTrue(views.get(0) instanceof LockPagerView);
	}

	@Test
	public void noLockDuringACallUntilTheCallStateIsIdle() {
		// The service is only created, and the final assertion shows screen-off handling needs no
		// start command.
		Robolectric.buildService(KeyguardService.class).create();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing, offhook, then an outgoing call (-1), each followed by idle.
		for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, -1}) {
			// The value -1 is not a call state; it selects the outgoing-call broadcast branch.
			if (state < 0) {
				send(Intent.ACTION_NEW_OUTGOING_CALL);
			} else {
				shadowOf(phone).setCallState(state);
				send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			}
			// While any of the three call states is active, screen-off adds nothing.
			assertTrue(send(Intent.ACTION_SCREEN_OFF).isEmpty());
			shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
			send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		}
		// Once the last call has returned to idle, screen-off locks again.
		assertEquals(1, send(Intent.ACTION_SCREEN_OFF).size());
	}

	@Test
	public void theKeyguardActionsSwitchTheLockOnAndOff() {
		AppSettings.getInstance().setLockEnabled(false);
		ServiceController<KeyguardService> service = Robolectric.buildService(KeyguardService.class).create();
		ShadowKeyguardManager.ShadowKeyguardLock system = Shadow.extract(
				((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test"));
		// With the lock disabled, screen-off adds no view and the system keyguard stays enabled.
		assertTrue(send(Intent.ACTION_SCREEN_OFF).isEmpty());
		assertTrue(system.isEnabled());

		// The disable action turns the system keyguard off, and the service's own lock then shows
		// on screen-off.
		service.withIntent(new Intent("com.lock.action_disable_sys_keyguard")).startCommand(0, 1);
		assertFalse(system.isEnabled());
		assertEquals(1, send(Intent.ACTION_SCREEN_OFF).size());
		service.get().lockManager.hideLock();

		// The enable action, sent with start id 2, restores the system keyguard and turns the
		// service's lock off.
		service.withIntent(new Intent("com.lock.action_enable_sys_keyguard")).startCommand(0, 2);
		assertTrue(system.isEnabled());
		assertTrue(send(Intent.ACTION_SCREEN_OFF).isEmpty());
	}

	/** After boot the lock shows as on screen-on: style 0 slides its tips. */
	@Test
	public void bootStartsTheLockServiceOnlyWhenTheLockIsEnabled() {
		AppSettings.getInstance().setLockEnabled(false);
		send(Intent.ACTION_BOOT_COMPLETED);
		// While disabled, the boot broadcast starts no service.
		assertNull(shadowOf(app).getNextStartedService());

		AppSettings.getInstance().setLockEnabled(true);
		AppSettings.getInstance().setLockStyle(0);
		AppSettings.getInstance().setUnlockTips("Hello Bo");
		send(Intent.ACTION_BOOT_COMPLETED);
		Intent started = shadowOf(app).getNextStartedService();
		// The intent the boot handling started is replayed by building the service from it.
		Robolectric.buildService(KeyguardService.class, started).create().startCommand(0, 1);
		// Advancing 200 ms runs the delayed work. After that the single lock view shows the stored
		// tips.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, views().size());
		assertEquals("Hello Bo", ((TextView) views().get(0).findViewById(R.id.isix_unlock_tips)).getText().toString());
	}
}

/*
 * Replaces the system lock screen, following screen and call state. onCreate builds the
 * LockWindowManager and keyguard lock, applies the saved enabled setting, and registers receivers
 * for screen on/off and for phone state and outgoing calls. These receivers take this service and
 * share enabled, inCall, lockManager and unlockDelayHandler. onStartCommand lets other components
 * switch the system keyguard or lock at once, and onDestroy unregisters both receivers and hides
 * the lock window.
 */
package com.galronor.xphonelockscreen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

/**
 * Lock service: shows the lock window when the screen goes off, unless a call is on or the lock
 * is disabled, and turns the system keyguard off while this lock is enabled.
 */
public class KeyguardService extends Service {

	LockWindowManager lockManager;
	boolean enabled;
	boolean inCall = false;
	UnlockDelayHandler unlockDelayHandler = new UnlockDelayHandler(this);
	private ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);
	private CallStateReceiver callReceiver = new CallStateReceiver(this);
	private KeyguardManager.KeyguardLock keyguardLock;

	@Override
	public void onCreate() {
		super.onCreate();
		lockManager = new LockWindowManager(this);
		// Only the KeyguardLock that disabled the keyguard can re-enable it, so one instance is
		// kept for both.
		keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("lock");
		setEnabled(AppSettings.getInstance().isLockEnabled());

		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, screenFilter);
		IntentFilter callFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		callFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		registerReceiver(callReceiver, callFilter);
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			keyguardLock.disableKeyguard();
		} else {
			keyguardLock.reenableKeyguard();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted sticky service gets a null intent.
		String action = intent == null ? null : intent.getAction();
		if ("com.lock.action_disable_sys_keyguard".equals(action)) {
			setEnabled(true);
		} else if ("com.lock.action_enable_sys_keyguard".equals(action)) {
			setEnabled(false);
		} else if ("com.lock.action_lock_screen".equals(action)) {
			lockManager.showLock(getApplicationContext());
			// Shown whatever the values of enabled and inCall.
			lockManager.onScreenOn();
		}
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		unregisterReceiver(callReceiver);
		lockManager.hideLock();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

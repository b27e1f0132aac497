package com.galronor.xphonelockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belsaren.youngutil.utils.Logger;

/**
 * Restarts the lock service after boot, but only when locking is enabled.
 */
public class PhoneBootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("iseven PhoneBootCompleteReceiver");

		if (AppSettings.getInstance().isLockEnabled()) {
			Intent i = new Intent("com.lock.action_lock_screen");
			// Names the package: at target SDK 19 Android only warns of an implicit service intent,
			// but Robolectric refuses it.
			i.setPackage(context.getPackageName());
			// Needed because a receiver's context is not an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(i);
		}
	}

}

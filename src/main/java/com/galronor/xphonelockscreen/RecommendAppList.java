/*
 * Builds the list of other apps to recommend, each with an icon resource, a description, a package
 * name and a title, and returns it as a raw List.
 */
package com.galronor.xphonelockscreen;

import android.content.Context;

import com.belsaren.youngutil.model.RecommendApp;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppList {

	public static List getRecommendApps(Context context) {
		List appList = new ArrayList();

		RecommendApp appLauncher = new RecommendApp(R.drawable.recommend_app_launcher, "This is a Fast, lightweight, elegant and highly simulated iOS8 Launcher.", "com.freecup.launcher",
				"iOS8 Launcher");
		RecommendApp appLockIphone = new RecommendApp(R.drawable.recommend_app_iphone_lock, "Best iPhone lock screen app with multiple HD iOS8 wallpaper.", "com.crown.mphonelockscreen",
				"Slide to unlock - Iphone Lock");
		new RecommendApp(R.drawable.recommend_app_lock_screen, "Lock Screen app designed in \"Material Design\" style.", "com.sampledev.materialdesignlockscreen",
				"Lock Screen - Keypad Lock");

		// The returned order is the add order: the launcher entry first, then the lock screen
		// entry.
		appList.add(appLauncher);
		appList.add(appLockIphone);

		return appList;
	}

}

/*
 * Checks the manifest against the compiled classes. The application instance must be
 * KeyguardApplication's singleton and the launcher must resolve to MusicPlayerActivity. Every
 * Activity or Service subclass found under target/classes/com/galronor must be declared, and the
 * receivers are looked up by name. The counter pins the number of such classes, so adding one
 * without changing the expected count fails.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galronor.xphonelockscreen.widget.MusicPlayerWidgetProvider;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Job 1: the manifest's application and launcher, and every activity and service class declared. */
	@Test
	public void manifestStartsHomeAndDeclaresEveryScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		assertSame(app, KeyguardApplication.getInstance());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		assertEquals(MusicPlayerActivity.class.getName(), pm.resolveActivity(launch, 0).activityInfo.name);

		int declared = 0;
		// Scans the compiled class tree, so the classes must have been built before the test runs.
		for (Object path : Files.walk(Paths.get("target/classes/com/galronor")).toArray()) {
			String file = path.toString();
			if (file.endsWith(".class")) {
				// substring(15) drops the 15 characters of "target/classes/" and the end cut drops
				// the 6 of ".class"; "target/classes/com/galronor/X.class" gives com.galronor.X.
				// Passing false loads the class without running its static initialisers.
				Class<?> c = Class.forName(file.substring(15, file.length() - 6).replace('/', '.'), false, getClass().getClassLoader());
				if (Activity.class.isAssignableFrom(c)) {
					// getActivityInfo throws NameNotFoundException for an undeclared component,
					// which fails the test.
					pm.getActivityInfo(new ComponentName(app, c), 0);
					declared++;
				} else if (Service.class.isAssignableFrom(c)) {
					pm.getServiceInfo(new ComponentName(app, c), 0);
					declared++;
				}
			}
		}
		// The expected total of Activity and Service classes is 14.
		assertEquals(11 + 3, declared);
		// Receivers are not counted by the scan above, so the two known ones are checked by name.
		pm.getReceiverInfo(new ComponentName(app, PhoneBootCompleteReceiver.class), 0);
		pm.getReceiverInfo(new ComponentName(app, MusicPlayerWidgetProvider.class), 0);
	}
}

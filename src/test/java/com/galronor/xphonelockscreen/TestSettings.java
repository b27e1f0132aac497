package com.galronor.xphonelockscreen;

import java.lang.reflect.Field;

/**
 * AppSettings keeps the first test's application in a static field; tests start from fresh
 * settings of their own application.
 */
final class TestSettings {

	static AppSettings fresh() throws Exception {
		Field instance = AppSettings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// With the static field cleared, the next getInstance builds settings for the current
		// test's application.
		instance.set(null, null);
		return AppSettings.getInstance();
	}
}

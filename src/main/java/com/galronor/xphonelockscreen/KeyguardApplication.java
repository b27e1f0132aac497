package com.galronor.xphonelockscreen;

import android.os.Handler;

import com.belsaren.youngutil.AppContext;

/**
 * The application: keeps its instance and a handler of the main thread for code without a
 * context.
 */
public class KeyguardApplication extends AppContext {

	/**
	 * Both statics stay null until onCreate has run.
	 */
	private static KeyguardApplication instance;
	private static Handler mainHandler;

	public static KeyguardApplication getInstance() {
		return instance;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// onCreate runs on the main thread, so this handler posts to the main looper.
		mainHandler = new Handler();
	}
}

/*
 * Turns share, rate, more-apps and open-app requests into activity intents; store links are a
 * market: prefix plus a package or developer name, and every launch goes through start.
 */
package com.belsaren.youngutil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share, rate, more-apps and open-app shortcuts. Store links use the market: scheme.
 */
public class AppHelper {

	private static final String MARKET_DETAILS = "market://details?id=";
	private static final String MARKET_SEARCH = "market://search?q=pub:";

	public static void share(Context context, String title, String content) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, content);
		// title serves both as the subject extra and as the chooser's heading.
		start(context, Intent.createChooser(send, title));
	}

	public static void rate(Context context) {
		openStorePage(context, context.getPackageName());
	}

	public static void moreApps(Context context, String developer) {
		openUri(context, MARKET_SEARCH + developer);
	}

	/**
	 * Launches the installed app, or opens its store page when it is not installed.
	 */
	public static void openApp(Context context, String packageName) {
		// The result is null when the package is not installed or has no launcher entry, which
		// selects the store fallback.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			start(context, launch);
		} else {
			openStorePage(context, packageName);
		}
	}

	private static void openStorePage(Context context, String packageName) {
		openUri(context, MARKET_DETAILS + packageName);
	}

	private static void openUri(Context context, String marketUri) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
	}

	private static void start(Context context, Intent intent) {
		// startActivity from a non-activity context such as a service or the application needs
		// FLAG_ACTIVITY_NEW_TASK, or it throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

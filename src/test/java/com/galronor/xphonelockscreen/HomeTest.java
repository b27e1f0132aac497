/*
 * Robolectric tests of the two home screens. For MusicPlayerActivity they cover the rate popup,
 * the exit popup with its recommended-app list and the menu items. For MainActivity they cover the
 * recommended-app ad strip and check that its menu items start the same intents as
 * MusicPlayerActivity's. Each test starts from fresh settings, and launch advances the paused main
 * looper by a given time, so timed popups are tested against elapsed milliseconds.
 */
package com.galronor.xphonelockscreen;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaren.youngutil.ViewIds;
import com.belsaren.youngutil.model.RecommendApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Prefix of the store details URI opened by the rate and recommended-app actions; a package
	 * name follows it.
	 */
	private static final String STORE = "market://details?id=";
	private final String pkg = RuntimeEnvironment.getApplication().getPackageName();

	/** AppSettings keeps its instance across tests; each test starts as a new user. */
	@Before
	public void newUser() throws Exception {
		TestSettings.fresh();
	}

	/**
	 * setup() runs the activity through create, start and resume. idleFor then moves the main
	 * looper clock forward and runs the delayed tasks that fall due. For example, launch(screen,
	 * 1200) runs everything posted for up to 1200 ms.
	 */
	private <T extends Activity> T launch(Class<T> screen, long ms) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(getMainLooper()).idleFor(ms, MILLISECONDS);
		return activity;
	}

	/** Job 2: rate popup from the second launch on, exit popup on back, KeyguardService started. */
	@Test
	public void homeAsNewUser() {
		// On a first launch, neither the welcome cover nor the rate popup shows, even after 3 s.
		MusicPlayerActivity first = launch(MusicPlayerActivity.class, 3000);
		assertFalse(first.findViewById(R.id.welcome_layout).isShown());
		assertFalse(first.ratePopup.isShown());
		assertEquals(KeyguardService.class.getName(), shadowOf(first).getNextStartedService().getComponent().getClassName());

		// On the second launch the popup is still hidden at 1200 ms and shows by 1300 ms.
		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 1200);
		assertFalse(home.ratePopup.isShown());
		shadowOf(getMainLooper()).idleFor(100, MILLISECONDS);
		assertTrue(home.ratePopup.isShown());
		// Choosing yes hides the popup, marks the app rated and opens the store page for this
		// package.
		home.findViewById(ViewIds.rate_btn_yes).performClick();
		assertFalse(home.ratePopup.isShown());
		assertTrue(AppSettings.getInstance().isRated());
		assertEquals(STORE + pkg, shadowOf(home).getNextStartedActivity().getDataString());

		home.onBackPressed();
		// The looper runs before the check, because the exit popup shows only after posted work
		// has run.
		shadowOf(getMainLooper()).idle();
		assertTrue(home.exitPopup.isShown());
		ListView list = home.findViewById(ViewIds.app_listview);
		List apps = RecommendAppList.getRecommendApps(home);
		// There is one list row per recommended app, checked in order by icon resource, name and
		// description.
		assertEquals(apps.size(), list.getChildCount());
		for (int i = 0; i < apps.size(); i++) {
			RecommendApp app = (RecommendApp) apps.get(i);
			assertEquals(app.iconResId, shadowOf(((ImageView) list.getChildAt(i).findViewById(ViewIds.app_icon)).getDrawable()).getCreatedFromResId());
			assertEquals(app.name, ((TextView) list.getChildAt(i).findViewById(ViewIds.app_name)).getText().toString());
			assertEquals(app.description, ((TextView) list.getChildAt(i).findViewById(ViewIds.app_description)).getText().toString());
		}
		// The exit button finishes the activity.
		home.findViewById(ViewIds.btn_exit).performClick();
		assertTrue(home.isFinishing());

		// Once rated, a later launch shows no popup even after 3 s.
		assertFalse(launch(MusicPlayerActivity.class, 3000).ratePopup.isShown());
	}

	@Test
	public void rateLaterAsksAgainNextLaunchAndBackClosesIt() {
		// A zero-time launch still counts as the first one, so the next launch is the second.
		launch(MusicPlayerActivity.class, 0);
		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 1300);
		assertTrue(home.ratePopup.isShown());
		// Choosing later closes the popup without rating or leaving the screen.
		home.findViewById(ViewIds.rate_btn_later).performClick();
		assertFalse(home.ratePopup.isShown());
		assertFalse(AppSettings.getInstance().isRated());
		assertFalse(home.isFinishing());

		home = launch(MusicPlayerActivity.class, 1300);
		assertTrue(home.ratePopup.isShown());
		// Back closes the rate popup without going on to open the exit popup.
		home.onBackPressed();
		assertFalse(home.ratePopup.isShown());
		assertFalse(home.exitPopup.isShown());
	}

	@Test
	public void exitPopupAppsButtonsAndBack() {
		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 0);
		// The first two back presses leave the exit popup hidden; the third shows it once the
		// looper runs.
		home.onBackPressed();
		home.onBackPressed();
		assertFalse(home.exitPopup.isShown());
		home.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(home.exitPopup.isShown());

		// Registers a launcher activity for the second entry's package. With that entry installed,
		// its row starts the app instead of opening the store.
		ResolveInfo installed = new ResolveInfo();
		installed.activityInfo = new ActivityInfo();
		installed.activityInfo.packageName = "com.crown.mphonelockscreen";
		installed.activityInfo.name = "com.crown.mphonelockscreen.Home";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.activityInfo.packageName), installed);
		ListView list = home.findViewById(ViewIds.app_listview);
		// The first entry is not installed, so its row opens that app's store page.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(STORE + "com.freecup.launcher", shadowOf(home).getNextStartedActivity().getDataString());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(installed.activityInfo.name, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Clicking the rows leaves the exit popup open.
		assertTrue(home.exitPopup.isShown());

		// The more button opens the store's publisher search and closes the popup.
		home.findViewById(ViewIds.btn_more).performClick();
		assertEquals("market://search?q=pub:exampledev", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(home.exitPopup.isShown());
		// Back opens the popup again; cancel closes it and keeps the activity running.
		home.onBackPressed();
		home.findViewById(ViewIds.btn_cancel).performClick();
		assertFalse(home.exitPopup.isShown());
		assertFalse(home.isFinishing());
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 1000);
		home.findViewById(R.id.item_lock_preview).performClick();
		assertEquals(PreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.item_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.item_set_phone_wallpaper).performClick();
		// The wallpaper item opens the live wallpaper chooser directly, and no dialog is shown.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		home.findViewById(R.id.item_share).performClick();
		// Sharing wraps an ACTION_SEND plain-text intent in a chooser. Its text is the share
		// string followed by this package name.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(home.getString(R.string.str_share_content) + pkg, send.getStringExtra(Intent.EXTRA_TEXT));

		// The rate menu item also marks the app rated and opens the store page.
		home.findViewById(R.id.item_rate).performClick();
		assertTrue(AppSettings.getInstance().isRated());
		assertEquals(STORE + pkg, shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.item_more_app).performClick();
		assertEquals("market://search?q=pub:exampledev", shadowOf(home).getNextStartedActivity().getDataString());
	}

	/** With no live wallpaper chooser installed, the wallpaper item shows the manual steps. */
	@Test
	public void withoutAWallpaperChooserTheWallpaperItemAlerts() {
		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 1000);
		// With checkActivities on, starting an intent that no activity resolves throws. This sends
		// the click down its fallback path.
		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.item_set_phone_wallpaper).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The fallback shows a dialog and starts no activity.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	/** Taps the middle of view through the activity's window, as a finger would. */
	private static void tap(Activity activity, View view) {
		// The tap point is the view's centre in window coordinates. For example, a view 100 wide
		// at x 20 is tapped at x 70.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = activity.getWindow().getDecorView();
		// Sending DOWN and UP through the decor view goes through normal hit-testing, so any view
		// lying on top would take the tap instead.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	/** MainActivity, the other home: no cover; ad strip of RecommendAppList after 2 s, scrolling; Home's items, tapped through the window. */
	@Test
	@Config(qualifiers = "h640dp") // a phone's height, so that all six items show below the strip
	public void mainActivityOpensWithAdStrip() {
		// At 1900 ms the strip has no adapter yet; 100 ms later it has one page per recommended
		// app.
		MainActivity main = launch(MainActivity.class, 1900);
		ViewPager pager = main.findViewById(ViewIds.ad_viewpager);
		assertEquals(null, pager.getAdapter());
		shadowOf(getMainLooper()).idleFor(100, MILLISECONDS);
		assertEquals(RecommendAppList.getRecommendApps(main).size(), pager.getAdapter().getCount());
		// The strip height is five twelfths of the screen width in integer pixels. For example, a
		// 360-pixel width gives 150.
		assertEquals(main.getResources().getDisplayMetrics().widthPixels * 5 / 12, main.adPager.getHeight());
		assertEquals(R.drawable.recommend_app_launcher, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
		// Tapping the first page opens the first app's store page.
		tap(main, pager);
		assertEquals(STORE + "com.freecup.launcher", shadowOf(main).getNextStartedActivity().getDataString());
		// The strip advances one page every 3 s and is back at page 0 after 6 s.
		shadowOf(getMainLooper()).idleFor(3000, MILLISECONDS);
		assertEquals(1, pager.getCurrentItem());
		shadowOf(getMainLooper()).idleFor(3000, MILLISECONDS);
		assertEquals(0, pager.getCurrentItem());

		MusicPlayerActivity home = launch(MusicPlayerActivity.class, 0);
		for (int item : new int[] {R.id.item_lock_preview, R.id.item_setting, R.id.item_set_phone_wallpaper, R.id.item_share, R.id.item_rate, R.id.item_more_app}) {
			tap(main, main.findViewById(item));
			home.findViewById(item).performClick();
			// filterEquals compares action, data, type, component and categories, but not extras.
			assertTrue(shadowOf(main).getNextStartedActivity().filterEquals(shadowOf(home).getNextStartedActivity()));
		}
	}
}

/*
 * Tests the wallpaper setting screens: picking a built-in app wallpaper, a system image, or a
 * cropped image, each selecting wallpaper mode 0, 1 or 2 in AppSettings. Helpers open the screen
 * under a given external storage state, count live-wallpaper update broadcasts, compare top-left
 * pixels of images, check which of three ticks shows, and write small PNGs. Another helper answers
 * a GET_CONTENT request with a chosen uri. Activity results are injected through the shadow
 * activity, and the main looper is idled so work posted after a result completes before the
 * checks.
 */
package com.galronor.xphonelockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the wallpaper screens, driven by clicks and activity results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperSettingTest {
	/**
	 * JUnit deletes the temporary folder and its files after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Taken when the test object is built; each test stores the values it relies on before opening
	 * a screen.
	 */
	AppSettings settings = AppSettings.getInstance();

	private WallpaperSettingActivity open(String storage) {
		// The storage state decides whether the crop row may start a crop, as the last test shows.
		ShadowEnvironment.setExternalStorageState(storage);
		return Robolectric.buildActivity(WallpaperSettingActivity.class).setup().get();
	}

	private int updates() {
		int n = 0;
		// Counts every update broadcast since the application started, so tests compare the count
		// before and after an action.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			n += "com.belsaren.action.update_live_wallpaper".equals(i.getAction()) ? 1 : 0;
		return n;
	}

	private static int colour(ImageView v) {
		// The top-left pixel serves to tell which image a view shows.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private static int colour(int index) {
		// Decodes the same resource the gallery uses at index, for comparison with a shown image.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				LockScreenHelper.backgroundIds[index]).getPixel(0, 0);
	}

	private void ticks(Activity a, int mode) {
		// The ticks are listed in mode order: app wallpaper 0, system image 1, cropped image 2.
		int[] ids = { R.id.tick_app_wallpaper, R.id.tick_sys_wallpaper, R.id.tick_sys_wallpaper_crop };
		for (int m = 0; m < 3; m++)
			assertEquals(m == mode ? View.VISIBLE : View.GONE, a.findViewById(ids[m]).getVisibility());
	}

	private static void png(OutputStream out) throws Exception {
		// The try-with-resources block closes the passed stream once the PNG is written.
		try (out) {
			// A blank 4x4 bitmap is enough to give a decodable PNG.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Taps item, which asks for an image, and answers with uri; returns the next request. */
	private Intent pick(Activity a, int item, Uri uri) {
		a.findViewById(item).performClick();
		Intent get = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		// The picked image comes back as the result's data uri.
		shadowOf(a).receiveResult(get, Activity.RESULT_OK, new Intent().setData(uri));
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when the result starts nothing more (system image), and the crop request
		// when cropping.
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		return next == null ? null : next.intent;
	}

	@Test
	public void appWallpaperScreenListsMarksAndStoresTheTappedOne() {
		// Runs AsyncTasks inline, so gallery thumbnails are loaded by the time the idle below
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		settings.setWallpaperIndex(3);
		settings.setWallpaperMode(1);
		WallpaperSettingActivity a = open(Environment.MEDIA_MOUNTED);
		ticks(a, 1);
		int sent = updates();
		// From mode 1, tapping this row switches to mode 0 and sends one update broadcast.
		a.findViewById(R.id.item_app_wallpaper).performClick();
		ticks(a, 0);
		assertEquals(0, settings.getWallpaperMode());
		assertEquals(++sent, updates());
		// The second tap, now in mode 0, starts the gallery screen.
		a.findViewById(R.id.item_app_wallpaper).performClick();
		WallpaperSettingAppActivity app = Robolectric.buildActivity(WallpaperSettingAppActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout gallery = app.galleryLayout;
		assertEquals(LockScreenHelper.backgroundIds.length, gallery.getChildCount());
		float dp = app.getResources().getDisplayMetrics().density;
		for (int i = 0; i < gallery.getChildCount(); i++) {
			WallpaperItemView item = (WallpaperItemView) gallery.getChildAt(i);
			assertEquals(colour(i), colour(item.thumbnailView));
			Bitmap thumb = ((BitmapDrawable) item.thumbnailView.getDrawable()).getBitmap();
			// Each thumbnail is at least 100 by 60 dp.
			assertTrue(thumb.getWidth() >= 100 * dp && thumb.getHeight() >= 60 * dp);
			assertEquals(i == 3 ? View.VISIBLE : View.GONE, item.checkView.getVisibility());
		}
		assertEquals(colour(3), colour(app.previewImage));

		settings.setWallpaperMode(2);
		// Tapping the item that is already stored changes nothing, so mode 2 remains.
		gallery.getChildAt(3).performClick();
		assertEquals(2, settings.getWallpaperMode());
		// Tapping another item stores its index, sets mode 0 and sends one more update.
		gallery.getChildAt(5).performClick();
		assertEquals(5, settings.getWallpaperIndex());
		assertEquals(0, settings.getWallpaperMode());
		assertEquals(++sent, updates());
		assertEquals(colour(5), colour(app.previewImage));
		assertEquals(View.VISIBLE, ((WallpaperItemView) gallery.getChildAt(5)).checkView.getVisibility());
	}

	@Test
	public void pickedImageSetsModeOneWithItsPathOrFails() throws Exception {
		settings.setWallpaperMode(0);
		WallpaperSettingActivity a = open(Environment.MEDIA_MOUNTED);
		File file = tmp.newFile();
		png(new FileOutputStream(file));
		pick(a, R.id.item_sys_wallpaper, Uri.fromFile(file));
		assertEquals(1, settings.getWallpaperMode());
		// A file uri is stored as its own path.
		assertEquals(file.getPath(), settings.getWallpaperPath());
		ticks(a, 1);

		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "media.png");
		// A MediaStore row stands in for an image picked from the gallery; its stored path is
		// resolved under Pictures.
		Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		png(a.getContentResolver().openOutputStream(uri));
		pick(a, R.id.item_sys_wallpaper, uri);
		String media = settings.getWallpaperPath();
		assertTrue(media.contains("/Pictures/media"));

		// A missing file shows the failure toast and keeps the previous path.
		pick(a, R.id.item_sys_wallpaper, Uri.fromFile(new File(tmp.getRoot(), "gone.png")));
		assertEquals("Set failed", ShadowToast.getTextOfLatestToast());
		assertEquals(media, settings.getWallpaperPath());
	}

	@Test
	public void cropSetsModeTwoWithTheCroppedFileOnlyWithStorage() throws Exception {
		settings.setWallpaperMode(0);
		WallpaperSettingActivity a = open(Environment.MEDIA_MOUNTED);
		File file = tmp.newFile();
		png(new FileOutputStream(file));
		Uri image = Uri.fromFile(file);
		Intent crop = pick(a, R.id.item_sys_wallpaper_crop, image);
		// The crop request carries the picked image and an output uri under external storage.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(image, crop.getData());
		String out = ((Uri) crop.getParcelableExtra("output")).getPath();
		assertTrue(out.startsWith(Environment.getExternalStorageDirectory().getPath()));
		// The output file does not exist yet, so this result fails and mode stays 0.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", out));
		assertEquals("Set failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, settings.getWallpaperMode());

		// Once the output file exists, the same result sets mode 2 with that path.
		png(new FileOutputStream(out));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", out));
		assertEquals(2, settings.getWallpaperMode());
		assertEquals(out, settings.getWallpaperPath());
		ticks(a, 2);

		// A crop app that ignores the output extra answers with a file of its own.
		File own = tmp.newFile();
		png(new FileOutputStream(own));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));
		// With no output extra in the result, the stored path comes from its data uri.
		assertEquals(own.getPath(), settings.getWallpaperPath());

		// With storage removed, the crop row only shows a toast and starts nothing.
		WallpaperSettingActivity none = open(Environment.MEDIA_REMOVED);
		none.findViewById(R.id.item_sys_wallpaper_crop).performClick();
		assertEquals("Please check the SD Card!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(none).getNextStartedActivityForResult());
	}
}

/*
 * Checks that the live wallpaper engine and the lock screen's wallpaper view show the same
 * wallpaper for each wallpaper setting. The test drives one engine onto a surface holder that is
 * backed by a bitmap. For each case it writes the mode and path into the shared AppSettings
 * instance, broadcasts the update action and idles the main looper. It then compares a corner
 * pixel of the engine's bitmap and of a freshly drawn view against the expected colour.
 */
package com.galronor.xphonelockscreen.lwp;

import static org.junit.Assert.*;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.view.WallpaperImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Job 12: the lock screens' wallpaper view and the live wallpaper draw the chosen wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDrawingTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A surface that is a bitmap of its own. */
	static class BitmapHolder implements SurfaceHolder {
		/**
		 * 40x60 matches getSurfaceFrame and the onSurfaceChanged call, so (39, 59) is the
		 * bottom-right pixel the test reads.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		/**
		 * Each lock wraps the same bitmap, so whatever the engine draws stays in `bitmap` and
		 * posting has nothing to do.
		 */
		public Canvas lockCanvas() { return new Canvas(bitmap); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) {}
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, 40, 60); }
		public Surface getSurface() { return null; }
	}

	/**
	 * Writes a 10x10 PNG of one colour to a new temporary file and returns its path, giving mode 1
	 * a readable file.
	 */
	private String png(int colour) throws Exception {
		File f = tmp.newFile();
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless and ignores the quality value, so the decoded colour is exactly
			// `colour`.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	@Test
	public void lockViewAndLiveWallpaperDrawTheChosenWallpaperInEachMode() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the app's own wallpaper service with its meta data; the WallpaperInfo
		// constructor parses that meta data and throws if it cannot, failing the test before any
		// drawing.
		Intent lwp = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		new WallpaperInfo(app, app.getPackageManager().resolveService(lwp, PackageManager.GET_META_DATA));

		BitmapHolder holder = new BitmapHolder();
		WallpaperService.Engine engine = Robolectric.buildService(LiveWallpaperService.class).create().get()
				.onCreateEngine();
		// Same order as the system uses: create with the holder, report the 40x60 size, then
		// become visible.
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 40, 60);
		engine.onVisibilityChanged(true);

		// Expected colour for the cases that should show bundled background 4, the index set
		// below.
		int bundled = BitmapFactory.decodeResource(app.getResources(), LockScreenHelper.backgroundIds[4])
				.getPixel(0, 0);
		// Each case is mode, path and expected pixel; the third path names a file that is never
		// written, and is expected to show the bundled image.
		Object[][] cases = { { 0, null, bundled }, { 1, png(Color.RED), Color.RED },
				{ 1, tmp.getRoot() + "/gone.png", bundled } };
		AppSettings settings = AppSettings.getInstance();
		settings.setWallpaperIndex(4);
		for (Object[] c : cases) {
			settings.setWallpaperMode((Integer) c[0]);
			settings.setWallpaperPath((String) c[1]);
			// The broadcast is only delivered when the main looper is idled on the next line.
			app.sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[2], holder.bitmap.getPixel(39, 59));

			// A new view for each case, drawn at full display size, so it is laid out and drawn
			// under the settings just written.
			WallpaperImageView view = new WallpaperImageView(app, null);
			Bitmap screen = Bitmap.createBitmap(view.getResources().getDisplayMetrics().widthPixels,
					view.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
			view.layout(0, 0, screen.getWidth(), screen.getHeight());
			view.draw(new Canvas(screen));
			// The view's bottom-right pixel must match the same colour as the live wallpaper.
			assertEquals(c[2], screen.getPixel(screen.getWidth() - 1, screen.getHeight() - 1));
		}
		engine.onDestroy();
	}
}

package com.galronor.xphonelockscreen.lwp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.KeyguardApplication;
import com.galronor.xphonelockscreen.LockScreenHelper;

/**
 * Draws the wallpaper chosen in AppSettings scaled to a fixed size: a bundled one (mode 0) or a
 * picked image file (modes 1 and 2), which falls back to the bundled one when it cannot be decoded.
 */
public class WallpaperRendererImpl implements WallpaperRenderer {
    private final Rect bounds;
    /**
     * Bitmap filtering smooths the scaling when the image is stretched to bounds.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public WallpaperRendererImpl(int width, int height) {
        // Fixed for this instance's lifetime; a size change needs a new renderer.
        bounds = new Rect(0, 0, width, height);
    }

    @Override
    public void start() {
        AppSettings settings = AppSettings.getInstance();
        int mode = settings.getWallpaperMode();
        Bitmap loaded = null;
        // Any other mode uses the bundled wallpaper only.
        if (mode == 1 || mode == 2) {
            // decodeFile returns null for a missing path or an unreadable file.
            loaded = BitmapFactory.decodeFile(settings.getWallpaperPath());
        }
        if (loaded == null) {
            // getWallpaperIndex must be a valid index into backgroundIds, or this throws
            // ArrayIndexOutOfBoundsException.
            loaded = BitmapFactory.decodeResource(KeyguardApplication.getInstance().getResources(),
                    LockScreenHelper.backgroundIds[settings.getWallpaperIndex()]);
        }
        bitmap = loaded;
    }

    @Override
    public void stop() {
        // Until start runs again, draw paints nothing.
        bitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rectangle scales the whole bitmap into bounds, so the aspect ratio is
            // not kept.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
    }
}

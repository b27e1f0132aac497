/*
 * Drives the live wallpaper surface. A WallpaperRendererImpl is rebuilt at the surface's size on
 * each surface change and drawn at once. It is drawn again each time the wallpaper becomes
 * visible, and restarted through reload when the update broadcast arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy, and the renderer is stopped there too.
 * renderer, holder and visible are shared between these callbacks.
 */
package com.galronor.xphonelockscreen.lwp;

import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws a WallpaperRendererImpl sized to the surface when the surface changes or becomes visible,
 * and reloads it when the app broadcasts "com.belsaren.action.update_live_wallpaper".
 */
class LiveWallpaperEngine extends WallpaperService.Engine {
    /**
     * The receiver is registered for this exact action string only.
     */
    static final String ACTION_UPDATE = "com.belsaren.action.update_live_wallpaper";

    final LiveWallpaperService owner;
    /**
     * Built once in the constructor, so the same instance that onCreate registers is the one
     * onDestroy unregisters.
     */
    private final WallpaperUpdateReceiver receiver;
    /**
     * Stays null until the first onSurfaceChanged; drawFrame and reload skip the renderer while it
     * is null.
     */
    private WallpaperRendererImpl renderer;
    /**
     * Set together with the renderer in onSurfaceChanged, so drawFrame never uses it while it is
     * null.
     */
    private SurfaceHolder holder;
    private boolean visible;

    LiveWallpaperEngine(LiveWallpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor needs the enclosing
        // service instance.
        service.super();
        owner = service;
        receiver = new WallpaperUpdateReceiver(this);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        IntentFilter filter = new IntentFilter(ACTION_UPDATE);
        owner.registerReceiver(receiver, filter);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        this.holder = holder;
        // The old renderer is dropped before being replaced. For example, a 1080 by 1920 surface
        // gives the new renderer bounds of (0, 0, 1080, 1920).
        if (renderer != null) {
            renderer.stop();
        }
        renderer = new WallpaperRendererImpl(width, height);
        renderer.start();
        drawFrame();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.visible = visible;
        // Becoming hidden only records the flag; nothing is drawn.
        if (visible) {
            drawFrame();
        }
    }

    /**
     * Loads the current wallpaper choice again and shows it when visible.
     */
    void reload() {
        if (renderer != null) {
            // Stopping and then starting re-reads the wallpaper choice from AppSettings.
            renderer.stop();
            renderer.start();
        }
        // A reload while hidden is shown at the next onVisibilityChanged(true).
        if (visible) {
            drawFrame();
        }
    }

    private void drawFrame() {
        if (renderer == null) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null while there is no valid surface.
        if (canvas == null) {
            return;
        }
        try {
            // Painting black first covers the surface when the renderer has no bitmap, because
            // draw then paints nothing.
            canvas.drawColor(Color.BLACK);
            renderer.draw(canvas);
        } finally {
            // Posting in finally keeps the surface from staying locked if drawing throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void onDestroy() {
        owner.unregisterReceiver(receiver);
        if (renderer != null) {
            renderer.stop();
        }
        super.onDestroy();
    }
}

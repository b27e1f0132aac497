package com.galronor.xphonelockscreen.lwp;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Something that draws a wallpaper: start loads it, stop drops it, draw paints the current frame.
 */
public interface WallpaperRenderer {
    /**
     * May be called again after stop to load the current choice afresh.
     */
    void start();

    void stop();

    void draw(Canvas canvas);

    void onTouch(MotionEvent event);
}

/*
 * Shows and removes the lock view as a full-screen overlay window. showLock builds a view for the
 * configured style, links it back to this manager and adds it; hideLock stops, releases and
 * removes it. The synchronized attached flag keeps the view from being added or removed twice.
 * Screen on and off events are passed to the view while one exists.
 */
package com.galronor.xphonelockscreen;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galronor.xphonelockscreen.view.LockPagerView;
import com.galronor.xphonelockscreen.view.LockPreview;
import com.galronor.xphonelockscreen.view.SixLockView;
import com.belsaren.youngutil.utils.Logger;

public class LockWindowManager {
    private Context context;
    private LockPreview lockView;
    private boolean attached;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;


    public LockWindowManager(Context ctx) {
        this.context = ctx;
        setupWindow(ctx);
    }

    private void setupWindow(Context context) {
        attached = false;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // This assignment replaces, rather than adds to, the flags given to the constructor.
        // FLAG_NOT_FOCUSABLE is therefore dropped, and the overlay can take focus and key input.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

    }

    /**
     * 解锁
     */
    public synchronized void hideLock() {
        if (windowManager != null && attached) {
            Logger.log("unlock");
            // The view is told the screen is off and released before removal. Clearing the
            // reference makes the next showLock build a new view, which picks up any change of
            // style.
            lockView.onScreenOff();
            lockView.release();
            windowManager.removeView(lockView);
            lockView = null;
        }

        attached = false;
    }

    /**
     * 加锁
     */
    public synchronized void showLock(Context ctx) {
        if (!attached) {
            if (lockView == null) {
                Logger.log("lock");

                // Style 0 is SixLockView; any other value uses the pager view.
                if (AppSettings.getInstance().getLockStyle() == 0) {
                    lockView = new SixLockView(ctx);
                } else {
                    lockView = new LockPagerView(ctx);
                }
                lockView.setLockMgr(this);
            }
            // Reached only when not attached, so the same view is never added twice.
            windowManager.addView(lockView, layoutParams);
        }
        attached = true;
    }

    public void onScreenOn() {
        Logger.log("screenOn");
        if (lockView != null)
            lockView.onScreenOn();
    }

    public void onScreenOff() {
        Logger.log("screenOff");
        if (lockView != null)
            lockView.onScreenOff();
    }
}

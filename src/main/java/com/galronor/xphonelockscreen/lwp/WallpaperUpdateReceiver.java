package com.galronor.xphonelockscreen.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the owner engine to reload the wallpaper after the choice changed in the app.
 */
class WallpaperUpdateReceiver extends BroadcastReceiver {
    final LiveWallpaperEngine owner;

    WallpaperUpdateReceiver(LiveWallpaperEngine engine) {
        owner = engine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The engine registers this without a handler, so it runs on the main thread like the
        // engine's other callbacks.
        owner.reload();
    }
}

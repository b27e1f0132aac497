package com.galronor.xphonelockscreen.lwp;

import android.service.wallpaper.WallpaperService;

/**
 * System live wallpaper showing the same wallpaper as the lock screen; see LiveWallpaperEngine.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call creates a new engine with its own renderer and receiver.
        return new LiveWallpaperEngine(this);
    }
}

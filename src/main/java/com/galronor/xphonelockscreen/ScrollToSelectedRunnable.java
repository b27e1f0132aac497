/*
 * Scrolls WallpaperSettingAppActivity's thumbnail strip so the saved wallpaper is in view, taking
 * each item as 90 dp wide.
 */
package com.galronor.xphonelockscreen;

import android.util.TypedValue;

import com.belsaren.youngutil.utils.DimensionUtil;

class ScrollToSelectedRunnable implements Runnable {
	final WallpaperSettingAppActivity activity;

	ScrollToSelectedRunnable(WallpaperSettingAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int itemWidth = (int) DimensionUtil.applyDimension(this.activity.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 90);
		int selIndex = AppSettings.getInstance().getWallpaperIndex();
		// Example with 10 wallpapers: index 8 or 9 scrolls to index × item width. Index 3 to 7
		// scrolls to (index − 1) × item width, so the previous thumbnail sits at the left edge.
		// Index 0 to 2 leaves the strip where it is.
		if (selIndex > LockScreenHelper.backgroundIds.length - 3) {
			this.activity.scrollView.scrollTo(itemWidth * selIndex, 0);
		} else if (selIndex > 2) {
			this.activity.scrollView.scrollTo(itemWidth * (selIndex - 1), 0);
		}
	}
}

/*
 * Click handler bound to one gallery thumbnail. Tapping a thumbnail other than the selected one
 * selects and saves it, then broadcasts the update_live_wallpaper action. Tapping the current
 * selection does nothing.
 */
package com.galronor.xphonelockscreen;

import android.content.Intent;
import android.view.View;

class WallpaperClickListener implements android.view.View.OnClickListener {
	final WallpaperSettingAppActivity activity;
	private final int position;

	WallpaperClickListener(WallpaperSettingAppActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		if (this.activity.selectedIndex != this.position) {
			this.activity.selectWallpaper(this.position, true);
			this.activity.sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
		}
	}
}

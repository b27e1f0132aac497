/*
 * Redraws the wallpaper view on each message and queues the next message 25 ms later, so redraws
 * repeat until that message is removed.
 */
package com.galronor.xphonelockscreen.view;

import android.os.Handler;
import android.os.Message;

class WallpaperHandler extends Handler {

	final WallpaperImageView view;

	WallpaperHandler(WallpaperImageView view) {
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
		view.handler.sendEmptyMessageDelayed(0, 25L);
	}
	
}

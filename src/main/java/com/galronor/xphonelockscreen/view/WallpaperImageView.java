/*
 * A full-screen view that hands all drawing and touch input to a WallpaperRendererImpl sized to
 * the display. The renderer is created and started in the constructor. startRefresh and
 * stopRefresh post and remove message 0 on a WallpaperHandler. Touches arriving through
 * onTouchEvent or dispatchTouch go to the renderer's onTouch.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.galronor.xphonelockscreen.lwp.WallpaperRenderer;
import com.galronor.xphonelockscreen.lwp.WallpaperRendererImpl;

public class WallpaperImageView extends View {
	
	Handler handler = new WallpaperHandler(this);
	private boolean running = false;
	int screenWidth, screenHeight;
	WallpaperRenderer wallpaper;
	
	public WallpaperImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// The renderer is sized to the whole display, not to this view's measured size.
		wallpaper = new WallpaperRendererImpl(screenWidth, screenHeight);
		wallpaper.start();
	}
	
	private void handleTouch(final MotionEvent event) {
		handleTouchAt(event, 0);
	}
	
	private void handleTouchAt(final MotionEvent event, final float parallaxFactor ) {
	}
	
	public void startRefresh() {
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Gives events received elsewhere the same handling as onTouchEvent.
	 */
	public void dispatchTouch ( MotionEvent event ) {
		handleTouch(event);
		wallpaper.onTouch(event);
	}
	
	public void stopRefresh() {
		// Removes pending message 0 posted by startRefresh.
		handler.removeMessages(0);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		// save and restore keep any canvas changes the renderer makes from reaching later drawing.
		canvas.save();
		
		wallpaper.draw(canvas);
	
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		handleTouch(event);
		
		wallpaper.onTouch(event);
		
		// Returning true keeps delivering the rest of each gesture to this view.
		return true;
	}

	public void setWallpaper(int index) {
		wallpaper.stop();
	}

}

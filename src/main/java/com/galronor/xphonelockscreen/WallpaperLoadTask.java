/*
 * Decodes one wallpaper resource into a thumbnail-sized bitmap on a background thread. Back on the
 * UI thread, it puts the bitmap into the item view's thumbnail image.
 */
package com.galronor.xphonelockscreen;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.belsaren.youngutil.utils.BitmapUtil;
import com.belsaren.youngutil.utils.DimensionUtil;

class WallpaperLoadTask extends AsyncTask<Void, Void, Void> {
	final WallpaperItemView itemView;
	/**
	 * Written in doInBackground and read in onPostExecute. AsyncTask makes the background result
	 * visible to the UI thread.
	 */
	Bitmap bitmap;
	private final int resId;

	WallpaperLoadTask(WallpaperItemView itemView, int wallpaperId) {
		super();
		this.itemView = itemView;
		this.resId = wallpaperId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int thumbnailHeight = (int) DimensionUtil.applyDimension(this.itemView.activity.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 60);
		int thumbnailWidth = (int) DimensionUtil.applyDimension(this.itemView.activity.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 100);
		// Both target sizes, 60 dp and 100 dp, are converted from dp to pixels before they are
		// handed to BitmapUtil with the resource id.
		bitmap = BitmapUtil.decodeSampledBitmap(this.itemView.getResources(), this.resId, thumbnailHeight, thumbnailWidth);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs on the UI thread, so setting the image view here is allowed.
		this.itemView.thumbnailView.setImageBitmap(bitmap);
	}
}

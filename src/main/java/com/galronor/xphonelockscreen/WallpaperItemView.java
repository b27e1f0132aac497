/*
 * One thumbnail cell in WallpaperSettingAppActivity's gallery. It is a RelativeLayout holding the
 * wallpaper thumbnail and, above it with the same size and centring, a selection overlay image
 * that stays hidden until setSelectionVisible(true) is called. loadThumbnail starts a
 * WallpaperLoadTask, which decodes the image off the UI thread and fills thumbnailView when it
 * finishes.
 */
package com.galronor.xphonelockscreen;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belsaren.youngutil.utils.DimensionUtil;

class WallpaperItemView extends RelativeLayout {
	final WallpaperSettingAppActivity activity;
	/**
	 * Package-private so WallpaperLoadTask can set the decoded bitmap on it.
	 */
	ImageView thumbnailView;
	/**
	 * Added after thumbnailView, so it draws above the thumbnail.
	 */
	ImageView checkView;

	/**
	 * activity supplies the dimensions; wrapper is used to create the child views.
	 */
	public WallpaperItemView(WallpaperSettingAppActivity activity, Context wrapper) {
		super(wrapper);
		this.activity = activity;
		// Both child images are 100 dp wide and fill the cell's height.
		int itemWidth = (int) DimensionUtil.applyDimension(activity.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 100);

		thumbnailView = new ImageView(wrapper);
		LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
		thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addView(thumbnailView, layoutParams);

		checkView = new ImageView(wrapper);
		checkView.setScaleType(ImageView.ScaleType.FIT_XY);
		checkView.setImageResource(R.drawable.pic_sel);
		LayoutParams layoutParams2 = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
		layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		checkView.setVisibility(View.GONE);

		addView(checkView, layoutParams2);
		int margin = (int) DimensionUtil.applyDimension(activity.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 10);
		// Adds 10 dp of padding on the left and right of the cell content.
		setPadding(margin, 0, margin, 0);
	}

	public void loadThumbnail(final int wallpaperId) {
		// Each call starts a new task, and the thumbnail stays empty until that task finishes.
		new WallpaperLoadTask(this, wallpaperId).execute();
	}

	public void setSelectionVisible(boolean selected) {
		if (selected) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setVisibility(View.GONE);
		}
	}

}

/*
 * Lets the user choose a lock screen wallpaper from the built-in list in
 * LockScreenHelper.backgroundIds. onCreate builds a horizontal strip with one thumbnail per
 * wallpaper, then marks the saved index as selected without saving it again. Each thumbnail's
 * WallpaperClickListener calls selectWallpaper with saving on. A selection shows in three ways:
 * the overlay on the chosen item, a 15 dp bottom margin on that item, and the large preview image.
 * onResume scrolls the strip so the selection is visible, and onDestroy logs the final index.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.DimensionUtil;
import com.belsaren.youngutil.view.LoadingDialog;

public class WallpaperSettingAppActivity extends Activity {

	/**
	 * Stays -1 until onCreate restores the saved index. WallpaperClickListener compares against
	 * this value to ignore taps on the current item.
	 */
	int selectedIndex = -1;
	ImageView previewImage;
	LinearLayout galleryLayout;
	HorizontalScrollView scrollView;
	LoadingDialog progressDialog;

	private void initThumbnails() {
		// 90 dp matches the item width ScrollToSelectedRunnable uses to work out scroll offsets.
		int itemWidth = (int) DimensionUtil.applyDimension(getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 90);
		int itemHeight = (int) DimensionUtil.applyDimension(getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 80);

		// One child view per entry in backgroundIds, so child index i in galleryLayout equals
		// wallpaper index i; selectWallpaper relies on this.
		for (int i = 0; i < LockScreenHelper.backgroundIds.length; i++) {
			WallpaperItemView itemView = new WallpaperItemView(this, getApplicationContext());
			itemView.loadThumbnail(LockScreenHelper.backgroundIds[i]);
			itemView.setOnClickListener(new WallpaperClickListener(this, i));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
			galleryLayout.addView(itemView, layoutParams);
		}
	}

	/**
	 * Marks child view index as selected and shows it in the preview. The choice is saved only
	 * when save is true, so the onCreate call that restores the saved index does not write it
	 * back.
	 */
	void selectWallpaper(int index, boolean save) {
		this.selectedIndex = index;
		// we have wallpaper selected
		if (save) {
			AppSettings.getInstance().setWallpaperIndex(selectedIndex);
			// Picking a built-in image also sets the wallpaper mode back to the default.
			AppSettings.getInstance().setWallpaperMode(AppSettings.WALLPAPER_MODE_DEFAULT);
		}

		int margin = (int) DimensionUtil.applyDimension(getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 15);
		// Walks every child, so the item at index gets the overlay, the margin and the preview,
		// and every other item is reset.
		for (int i = 0; i < galleryLayout.getChildCount(); i++) {
			if (i == index) {
				WallpaperItemView itemView = (WallpaperItemView) galleryLayout.getChildAt(i);
				itemView.setSelectionVisible(true);
				int newIndex = index >= LockScreenHelper.backgroundIds.length ? LockScreenHelper.backgroundIds.length - 1 : index < 0 ? 0 : index;
				previewImage.setImageResource(LockScreenHelper.backgroundIds[newIndex]);
				((LinearLayout.LayoutParams) itemView.getLayoutParams()).bottomMargin = margin;
			} else {
				WallpaperItemView itemView = (WallpaperItemView) galleryLayout.getChildAt(i);
				itemView.setSelectionVisible(false);
				((LinearLayout.LayoutParams) itemView.getLayoutParams()).bottomMargin = 0;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_setting_app);
		previewImage = (ImageView) findViewById(R.id.wallpaper_preview);
		galleryLayout = (LinearLayout) findViewById(R.id.wallpaper_gallery);
		scrollView = (HorizontalScrollView) findViewById(R.id.wallpaper_scrollview);
		initThumbnails();
		// Must run after initThumbnails, because it looks up the gallery children by index.
		selectWallpaper(AppSettings.getInstance().getWallpaperIndex(), false);
		progressDialog = new LoadingDialog(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The scroll is posted to run 200 ms later through the scroll view instead of running
		// directly here.
		scrollView.postDelayed(new ScrollToSelectedRunnable(this), 200);
		StatsAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports the index that is selected when the screen closes.
		StatsAgent.onEventWithLabel(this, "wallpaper_selected", selectedIndex + "");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

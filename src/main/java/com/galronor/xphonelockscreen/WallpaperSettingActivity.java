/*
 * Lets the user pick the lock wallpaper source: mode 0 uses the app's own wallpapers, mode 1 a
 * gallery image as it is, and mode 2 a gallery image cropped to the screen's shape into a file on
 * external storage. Both picking modes start the same ACTION_GET_CONTENT request 1; pickMode
 * records which one was chosen, and for cropping the result is passed on to the crop activity as
 * request 2. Each successful result stores mode and path in AppSettings, moves the tick and
 * broadcasts the wallpaper update action.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.utils.Logger;
import com.belsaren.youngutil.util.StorageInfo;
import com.belsaren.youngutil.util.StorageUtil;

import java.io.File;
import java.util.List;

public class WallpaperSettingActivity extends Activity implements View.OnClickListener {

	/** UI View */
	View appTick;
	View sysTick;
	View cropTick;

	/** 壁纸模式 */
	private int wallpaperMode = 0;
	/** 图片获取模式 1, 设置壁纸, 2, 裁剪壁纸 */
	private int pickMode = 1;
	/** 剪切图片URI */
	private Uri cropUri;
	/**
	 * Set together with cropUri in prepareCropFolder, and names the same file; both stay null when
	 * no storage is listed.
	 */
	private String cropPath = null;

	/** 初始化界面控件 */
	private void bindTicks() {
		appTick = findViewById(R.id.tick_app_wallpaper);
		sysTick = findViewById(R.id.tick_sys_wallpaper);
		cropTick = findViewById(R.id.tick_sys_wallpaper_crop);
	}

	/** 显示当前选择项 */
	private void applyWallpaperMode(int wallpaperMode) {
		// Persists the mode before moving the tick, so every caller that updates the display also
		// saves the choice.
		AppSettings.getInstance().setWallpaperMode(wallpaperMode);

		if (wallpaperMode == 0) {
			appTick.setVisibility(View.VISIBLE);
			sysTick.setVisibility(View.GONE);
			cropTick.setVisibility(View.GONE);
		} else if (wallpaperMode == 1) {
			appTick.setVisibility(View.GONE);
			sysTick.setVisibility(View.VISIBLE);
			cropTick.setVisibility(View.GONE);
		} else if (wallpaperMode == 2) {
			appTick.setVisibility(View.GONE);
			sysTick.setVisibility(View.GONE);
			cropTick.setVisibility(View.VISIBLE);
		}
	}

	/** SD卡路径存在, 初始化裁剪文件夹 */
	private void prepareCropFolder() {
		List<StorageInfo> path = StorageUtil.getStorageList();
		if (path != null && path.size() > 0) {
			// Uses the first listed storage volume; the file name is the current time in
			// milliseconds, so each creation of this screen targets a new file.
			String cropDir = path.get(0).path + "/" + "iPhoneLock";
			File dir = new File(cropDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			cropPath = cropDir + "/" + System.currentTimeMillis() + ".jpeg";
			cropUri = Uri.fromFile(new File(cropPath));
		}
	}

	/** 添加监听 */
	private void setClickListeners() {
		findViewById(R.id.item_app_wallpaper).setOnClickListener(this);
		findViewById(R.id.item_sys_wallpaper).setOnClickListener(this);
		findViewById(R.id.item_sys_wallpaper_crop).setOnClickListener(this);
	}

	/** 裁剪尺寸, 屏幕较大时缩小到 70% */
	private int[] cropSize() {
		int[] size = new int[2];
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = getResources().getDisplayMetrics().heightPixels;

		// Screens up to 921600 pixels keep full size: e.g. 720x1280 is exactly 921600 and stays,
		// while 1080x1920 (2073600) becomes 756x1344 by integer division.
		if (w * h <= 921600) {
			size[0] = w;
			size[1] = h;
		} else {
			size[0] = w * 7 / 10;
			size[1] = h * 7 / 10;
		}
		Logger.log("size: " + size[0] + ", " + size[1]);
		return size;
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 * @param output
	 */
	public void cropImage(Uri uri, Uri output) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			int[] size = cropSize();
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", size[0]);
			intent.putExtra("aspectY", size[1]);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", size[0]);
			intent.putExtra("outputY", size[1]);
			intent.putExtra("scale", true);

			// Save output image in uri
			intent.putExtra("output", output);
			// The result comes back to onActivityResult as request code 2; a missing crop activity
			// shows a toast instead.
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "Image crop not found!", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Get image failed!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or empty results are ignored without a message.
		if (RESULT_OK == resultCode && intent != null) {
			if (requestCode == 1) {
				Uri uri = intent.getData();

				if (pickMode == 1) {
					String picPath = null;
					if (uri != null) {
						// A file URI already holds the path; other URIs are resolved through the
						// MediaStore DATA column of the first row, and the cursor is closed in
						// both cases.
						if (uri.toString().startsWith("file://")) {
							picPath = uri.getPath();
						} else {
							String[] proj = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
							if (cursor != null) {
								if (cursor.moveToNext()) {
									int columnIndex = cursor.getColumnIndex(proj[0]);
									picPath = cursor.getString(columnIndex);
								}
								cursor.close();
							}
						}
						Logger.log("picPath: " + picPath);
						// Only an existing file is saved; a null URI, an unresolved path or a
						// missing file all fall through to "Set failed".
						if (picPath != null && new File(picPath).exists()) {
							AppSettings.getInstance().setWallpaperMode(1);
							AppSettings.getInstance().setWallpaperPath(picPath);
							Toast.makeText(getApplicationContext(), "Set success", Toast.LENGTH_SHORT).show();
							wallpaperMode = 1;
							applyWallpaperMode(wallpaperMode);
							sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
							return;
						}
					}
					Toast.makeText(getApplicationContext(), "Set failed", Toast.LENGTH_SHORT).show();

				} else if (pickMode == 2) {
					// Hands the picked image to the crop step, which writes into cropUri; pickMode
					// 2 is only set when cropUri exists.
					cropImage(uri, cropUri);
				}

			} else if (requestCode == 2) {
				// Some crop apps return extras, others only a data URI; each case checks for a
				// written file and saves its path: cropPath, or the path of the returned URI.
				if (intent.getExtras() != null) {
					// When extras come back but cropUri is null, nothing is saved and no message
					// shows.
					if (cropUri != null) {
						if (new File(cropUri.getPath()).exists()) {
							AppSettings.getInstance().setWallpaperMode(2);
							AppSettings.getInstance().setWallpaperPath(cropPath);
							Toast.makeText(getApplicationContext(), "Set success", Toast.LENGTH_SHORT).show();
							wallpaperMode = 2;
							applyWallpaperMode(wallpaperMode);
							sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
						} else {
							Toast.makeText(getApplicationContext(), "Set failed", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (intent.getData() != null && intent.getData().getPath() != null) {
					String path = intent.getData().getPath();
					if (new File(path).exists()) {
						AppSettings.getInstance().setWallpaperMode(2);
						AppSettings.getInstance().setWallpaperPath(path);
						Toast.makeText(getApplicationContext(), "Set success", Toast.LENGTH_SHORT).show();
						wallpaperMode = 2;
						applyWallpaperMode(wallpaperMode);
						sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
					} else {
						Toast.makeText(getApplicationContext(), "Set failed", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.item_app_wallpaper) {
			// The first tap on this row switches back to app wallpapers; a tap while mode 0 is
			// already active opens the app wallpaper chooser instead.
			if (wallpaperMode != 0) {
				wallpaperMode = 0;
				applyWallpaperMode(wallpaperMode);
				sendBroadcast(new Intent("com.belsaren.action.update_live_wallpaper"));
			} else {
				startActivity(new Intent(this, WallpaperSettingAppActivity.class));
			}

		} else if (v.getId() == R.id.item_sys_wallpaper) {
			// Both gallery rows send request 1; pickMode is set before the request so
			// onActivityResult knows whether to save the image or crop it.
			pickMode = 1;
			try {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.item_sys_wallpaper_crop) {
			// Cropping needs the target file from prepareCropFolder, so without storage only a
			// toast is shown.
			if (cropUri != null) {
				pickMode = 2;
				try {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Please check the SD Card!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_setting);

		bindTicks();
		// Prepares the crop target before any click can need it.
		prepareCropFolder();
		setClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Logs the mode that is stored when the screen closes.
		StatsAgent.onEventWithLabel(this, "wallpaper_mode_selected", "" + AppSettings.getInstance().getWallpaperMode());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);

		// Re-reads the mode on each resume so a mode stored elsewhere is shown here;
		// applyWallpaperMode writes the same value back.
		wallpaperMode = AppSettings.getInstance().getWallpaperMode();
		applyWallpaperMode(wallpaperMode);
	}
}

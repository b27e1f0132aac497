/*
 * Runs the app's main menu screen, where each tapped item starts another screen, opens the
 * wallpaper chooser, shares, rates or lists more apps. onCreate builds the ad views first, because
 * loadAds later resizes adPager and onBackPressed reads adOverlay. It then binds the menu clicks,
 * starts KeyguardService and requests the ads. The back key is gated by premium status and
 * overlayShown: non-premium users get the ad overlay before they can leave.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belsaren.youngutil.utils.AppHelper;
import com.belsaren.youngutil.view.AdOverlayView;
import com.belsaren.youngutil.view.AdViewPager;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
	boolean finishAfterWallpaper = false;
	boolean interstitialEnabled = false;
	boolean overlayShown = false;
	InterstitialAd interstitialAd;
	AdOverlayView adOverlay;
	AdViewPager adPager;
	private Handler handler = new Handler();
	Animation animation = null;
	
	/**
	 * An interstitial request is always sent, but the recommended-app pager is set up only when
	 * the recommend list has at least one item.
	 */
	private void loadAds() {
		interstitialAd = new InterstitialAd(MainActivity.this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		List adItems = RecommendAppList.getRecommendApps(getApplicationContext());
		if (adItems == null || adItems.size() <= 0) {
			return;
		}
		// This is the delay before the pager runnable first runs: 2000 ms normally and 1000 ms for
		// premium users.
		int adRefreshTime = 2000;
		if (AppSettings.getInstance().isPremium()) {
			adRefreshTime = 1000;
		}
		// The pager height is 5/12 of the screen width, so a 1080 px wide screen gives 450 px.
		final int adHeight = getResources().getDisplayMetrics().widthPixels * 5 / 12;
		// The cast requires the pager's parent to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)adPager.getLayoutParams();
		params.height = adHeight;
		adPager.postDelayed(new AdPagerRunnable(this, adHeight, adItems), adRefreshTime);
	}
	
	private void launchActivity(Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), activityClass);
		startActivity(intent);
	}
	
	/**
	 * The flag is passed to both callbacks; onBackPressed passes true.
	 */
	void showAdOverlay(boolean isOverlayTypeAd) {
		adOverlay.setVisibility(View.VISIBLE);
		adOverlay.setCallbacks(new ShowAdCallback(this, isOverlayTypeAd),
                new HideAdCallback(this, isOverlayTypeAd));
	}
	
	private void initAdViews() {
		adOverlay = new AdOverlayView(this, null);
    	adOverlay.attachTo(this);
    	adOverlay.setVisibility(View.GONE);
    	
    	adPager = (AdViewPager)findViewById(R.id.ad_imageview);
    	findViewById(R.id.welcome_layout).setVisibility(View.GONE);
	}
	
	/**
	 * On first launch this only clears the first-time flag. On later launches, non-premium users
	 * get the prompt runnable after 500 ms.
	 */
	private void scheduleAdPrompt() {
		if (AppSettings.getInstance().isFirstTime()) {
			AppSettings.getInstance().setFirstTime(false);
		} else {
			if (!AppSettings.getInstance().isPremium()) {
				handler.postDelayed(new DelayedPromptRunnable(this), 500);
			}
		}
	}
	
	private void bindClickListeners() {
		findViewById(R.id.item_lock_preview).setOnClickListener(this);
		findViewById(R.id.item_setting).setOnClickListener(this);
		findViewById(R.id.item_set_phone_wallpaper).setOnClickListener(this);
		findViewById(R.id.item_share).setOnClickListener(this);
		findViewById(R.id.item_rate).setOnClickListener(this);
		findViewById(R.id.item_more_app).setOnClickListener(this);
	}
	
	private void startKeyguardService() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), KeyguardService.class);
		startService(intent);
	}
	
	/**
	 * Every exit through finish, including the one after opening the wallpaper chooser, plays the
	 * slide-out animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}
	
	@Override
	public void onBackPressed() {
		// While the overlay is visible, back presses are swallowed.
		if (adOverlay.getVisibility() == View.VISIBLE) {
			return;
		}
		if (!AppSettings.getInstance().isPremium() && !overlayShown) {
			showAdOverlay(true);
		} else {
			// The interstitial is shown only when interstitialEnabled is set; the activity then
			// closes through the normal back handling.
			if (interstitialEnabled) {
				interstitialAd.show();
			}
			super.onBackPressed();
		}
    }

	@Override
	public void onClick(View view) {
		if (R.id.item_lock_preview == view.getId()) {
			launchActivity(PreviewActivity.class);
		} else if (view.getId() == R.id.item_setting) {
			launchActivity(SettingActivity.class);
		} else if (view.getId() == R.id.item_set_phone_wallpaper) {
			// If opening the chooser throws, a dialog describes the manual menu path instead. The
			// activity then stays open even when finishAfterWallpaper is set.
			try {
				LockScreenHelper.openWallpaperChooser(this);
				if (finishAfterWallpaper) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String msgStr = "Open setting failed, you can set wallpaper like this:\r\n"
						+ "Home -> Menu -> Wallpaper -> Live Wallpaper -> " + getResources().getString(R.string.app_name);
				builder.setMessage(msgStr);
				builder.setPositiveButton("OK", null);
				builder.setTitle("Alert!");
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.show();
			}
		} else if (view.getId() == R.id.item_share) {
			AppHelper.share(this, getResources().getString(R.string.str_share_title), getResources().getString(R.string.str_share_content) + getPackageName());
		} else if (view.getId() == R.id.item_rate) {
			// The rated flag is stored before the rating page is opened.
			AppSettings.getInstance().setRated();
			AppHelper.rate(this);
		} else if (view.getId() == R.id.item_more_app) {
			AppHelper.moreApps(this, "exampledev");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initAdViews();
		scheduleAdPrompt();
		bindClickListeners();
		startKeyguardService();
		loadAds();
	}

	/**
	 * Stops the pager's automatic scrolling once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adPager.stopAutoScroll();
	}
}

/*
 * Home screen of the app. On creation it lays out the menu, starts loading an interstitial ad,
 * builds hidden rate and exit popups, may schedule the rate popup, wires the menu items to itself
 * and starts KeyguardService. Menu clicks open preview or settings, the wallpaper chooser,
 * sharing, rating or more apps, each logged as a stats event. Back closes an open popup or toggles
 * the exit popup. The ad listener and popup callbacks work directly on the package-visible fields
 * here.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.analytics.stats.StatsAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belsaren.youngutil.utils.AppHelper;
import com.belsaren.youngutil.view.ExitPopupView;
import com.belsaren.youngutil.view.RatePopupView;

import java.util.List;

public class MusicPlayerActivity extends Activity implements View.OnClickListener {
    /**
     * Both popups are created hidden in initDialogs and shown by changing their visibility;
     * onBackPressed uses that visibility to decide what back does.
     */
    RatePopupView ratePopup;
    ExitPopupView exitPopup;
    InterstitialAd interstitialAd;
    /**
     * Set by the ad listener when the interstitial opens; the wallpaper item finishes the activity
     * when this is true.
     */
    boolean adOpened = false;
    /**
     * Set once the interstitial is ready; the exit popup's button 1 shows the ad only when this is
     * true.
     */
    boolean adLoaded = false;
    View welcomeView;
    boolean popupEnabled = false;

    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        this.interstitialAd.setAdListener(new HomeAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        StatsAgent.onEvent(this, "ad_load");
    }

    /**
     * Static entry point so the delayed Runnables can reach the private popup method.
     */
    static void openRatePopup(MusicPlayerActivity activity, boolean finishAfter) {
        activity.showRatePopup(finishAfter);
    }

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), activityClass);
        startActivity(intent);
    }

    private void showRatePopup(boolean finishAfter) {
        this.ratePopup.setVisibility(View.VISIBLE);
        // New listeners are attached each time the popup is shown, so the finishAfter value of
        // that call applies. False keeps the activity open after answering.
        this.ratePopup.setButtonListeners(new RateYesListener(this, finishAfter), new RateLaterListener(this, finishAfter));
    }

    private void initDialogs() {
        this.welcomeView = findViewById(R.id.welcome_layout);
        this.welcomeView.postDelayed(new WelcomeHideTask(this), 1000);

        this.ratePopup = new RatePopupView(this, null);
        this.ratePopup.attachTo(this);
        this.ratePopup.setVisibility(View.GONE);

        this.exitPopup = new ExitPopupView(this, null);
        this.exitPopup.attachTo(this);
        this.exitPopup.setVisibility(View.GONE);

        List apps = RecommendAppList.getRecommendApps(getApplicationContext());
        this.exitPopup.setApps(apps, new HomeAppExitCallback(this), new HomeExitButtonCallback(this));
    }

    private void scheduleRatePopup() {
        // The first launch only clears the first-time flag. Later launches post the popup after
        // 1.3 seconds until the user has rated.
        if (AppSettings.getInstance().isFirstTime()) {
            AppSettings.getInstance().setFirstTime(false);
        } else if (!AppSettings.getInstance().isRated()) {
            uiHandler.postDelayed(new DelayedPopupTask(this), 1300);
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
        Intent i = new Intent();
        i.setClass(getApplicationContext(), KeyguardService.class);
        startService(i);
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so the closing activity slides out with these animations.
        overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
    }

    @Override
    public void onBackPressed() {
        try {
            // If onCreate failed before the popups existed, these calls throw, and the catch falls
            // back to the default back behaviour.
            if (this.ratePopup.getVisibility() == View.VISIBLE) {
                this.ratePopup.setVisibility(View.GONE);
            } else if (this.exitPopup.getVisibility() == View.VISIBLE) {
                this.exitPopup.setVisibility(View.GONE);
            } else {
                // With no popup open, back shows the exit popup instead of leaving.
                this.exitPopup.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        if (R.id.item_lock_preview == view.getId()) {
            this.openActivity(PreviewActivity.class);

            StatsAgent.onEvent(this, "preview_click");
        } else if (view.getId() == R.id.item_setting) {
            this.openActivity(SettingActivity.class);

            StatsAgent.onEvent(this, "setting_click");
        } else if (view.getId() == R.id.item_set_phone_wallpaper) {
            try {
                StatsAgent.onEvent(this, "set_phone_wallpaper_click");

                LockScreenHelper.openWallpaperChooser(this);
                // Once an ad has been opened, the activity closes after launching the chooser.
                if (this.adOpened)
                    finish();
                return;
            } catch (Exception e) {
                e.printStackTrace();

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("Open setting failed, you can set wallpaper like this:\r\nHome -> Menu -> Wallpaper -> Live Wallpaper -> " + getResources().getString(R.string.app_name));
                dialog.setPositiveButton("OK", null);
                dialog.setTitle("Alert!");
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.show();
            }

        } else if (view.getId() == R.id.item_share) {
            StatsAgent.onEvent(this, "share_click");

            AppHelper.share(this,
                    this.getResources().getString(R.string.str_share_title),
                    this.getResources().getString(R.string.str_share_content) + getPackageName());
        } else if (view.getId() == R.id.item_rate) {
            StatsAgent.onEvent(this, "rate_click");

            AppSettings.getInstance().setRated();
            AppHelper.rate(this);
        } else if (view.getId() == R.id.item_more_app) {
            StatsAgent.onEvent(this, "more_app_click");

            AppHelper.moreApps(this, "exampledev");
        }
    }

    /**
     * Created when the activity is constructed, on the main thread, so runnables posted from
     * onCreate run there. Field initializers run before onCreate, so the handler is ready even
     * though it is declared here.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set first, because initDialogs and bindClickListeners look up
            // views in it. Any failure skips the remaining steps and is only printed.
            setContentView(R.layout.activity_main);

            loadInterstitialAd();

            initDialogs();

            scheduleRatePopup();

            bindClickListeners();

            startKeyguardService();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    }

}

/*
 * Builds the lock screen as a two-page ViewPager over a wallpaper, with the security input on one
 * page and a clock on the other. init creates the page views that LockPagerAdapter hands out and
 * caches the stored passcode and pattern. It also hooks up listeners that compare the user's input
 * against those cached values. A correct entry, or any page change when no security is set, ends
 * in unlockSuccess.
 */
package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galronor.xphonelockscreen.AppSettings;
import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.R;

import java.util.Queue;

public class LockPagerView extends LockPreview {

	WallpaperImageView wallpaper;
	ViewPager pager;
	ISevenPageCode passcodeView;
	PatternPageView patternView;
	ClockWidget sidePage;
	
	String passcode;
	String pattern;
	
	public LockPagerView(Context context) {
		super(context);
		init(null);
	}
	
	private void init(AttributeSet attr) {
		LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_iseven_lock_view, this);
		pager = (ViewPager) findViewById(R.id.lock_viewpager);
		pager.setOnTouchListener(new LockPagerTouchListener(this));
		wallpaper = (WallpaperImageView) findViewById(R.id.wallpaper_preview);
		pager.setAdapter(new LockPagerAdapter(this));
		// These page views are created once and reused; LockPagerAdapter reads these fields each
		// time it builds a page.
		passcodeView = new ISevenPageCode(getContext(), this);
		patternView = new PatternPageView(getContext(), this);
		sidePage = new ClockWidget(getContext(), this);
		// Read once at creation: the input listeners compare against these fields, so a later
		// settings change is not seen by this view.
		passcode = AppSettings.getInstance().getSecurityPasscode();
		pattern = AppSettings.getInstance().getSecurityPattern();
		
		// Starts on page 1, the clock page, so the security page is one swipe away.
		pager.setCurrentItem(1);
		// The listener is attached after the initial setCurrentItem, so moving to page 1 at
		// startup does not trigger an unlock when no security is set.
		pager.setOnPageChangeListener(new LockPagerPageListener(this));
		passcodeView.setPasscodeInputListener(new PasscodeInputListener(this));
		patternView.setPatternDrawListener(new PatternDrawListener(this));
	}
	
	@Override
	public void onResume() {
		wallpaper.startRefresh();
	}
	
	public void setPage(int presetPage) {
		pager.setCurrentItem(presetPage);
	}
	
	@Override
	public boolean check(Queue q) {
		return false;
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDetached() {
		// Stops the clock's receivers and the wallpaper refresh that onResume starts.
		sidePage.unregisterReceivers();
		wallpaper.stopRefresh();
	}
	
	public void unlockSuccess() {
		// The unlock callback takes priority and the activity is finished only as a fallback. The
		// sound and the 30 ms vibration play in every case, even when both are null.
		if (unlockCallback != null) {
			unlockCallback.hideLock();
		} else if (activity != null) {
			activity.finish();
		}
		LockScreenHelper.playUnlockSound(getContext());
		LockScreenHelper.vibrate(getContext(), 30);
	}
	
}

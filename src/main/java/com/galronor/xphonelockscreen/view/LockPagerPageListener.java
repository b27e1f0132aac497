/*
 * Unlocks as soon as any page is selected, but only when neither a passcode nor a pattern is set.
 * With either one set, page changes do nothing here.
 */
package com.galronor.xphonelockscreen.view;

import android.support.v4.view.ViewPager;

import com.galronor.xphonelockscreen.AppSettings;

class LockPagerPageListener implements ViewPager.OnPageChangeListener {

	final LockPagerView owner;
	
	LockPagerPageListener(LockPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The settings are read on every selection instead of being cached, so clearing security
		// takes effect on the next swipe.
		if (AppSettings.getInstance().getSecurityPasscode() == null
				&& AppSettings.getInstance().getSecurityPattern() == null) {
			owner.unlockSuccess();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	
}

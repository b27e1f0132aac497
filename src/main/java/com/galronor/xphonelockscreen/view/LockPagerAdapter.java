/*
 * Provides the two pages of the lock pager. Page 1 is the owner's side page. Page 0 is the
 * passcode view when a passcode is set, otherwise the pattern view when a pattern is set, and
 * otherwise an empty View.
 */
package com.galronor.xphonelockscreen.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galronor.xphonelockscreen.AppSettings;

class LockPagerAdapter extends PagerAdapter {

	final LockPagerView owner;
	
	public LockPagerAdapter(LockPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
	}
	
	@Override
	public int getItemPosition(Object object) {
		// With POSITION_NONE the pager rebuilds every page on a data change, so page 0 is chosen
		// again from the current security settings.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = null;
		if (position == 0) {
			if (AppSettings.getInstance().getSecurityPasscode() != null) {
				v = owner.passcodeView;
			} else if (AppSettings.getInstance().getSecurityPattern() != null) {
				v = owner.patternView;
			} else {
				v = new View(owner.getContext()); // just put a empty view when password security is not set
			}
		} else {
			v = owner.sidePage;
		}
		// A null container is tolerated; the view is then returned without being attached.
		if (container != null) {
			container.addView(v);
		}
		return v;
	}

}

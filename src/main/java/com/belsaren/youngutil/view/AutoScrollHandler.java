package com.belsaren.youngutil.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 moves the pager to the next page, back to the first after the last, and queues
 * itself again 3000 ms later.
 */
class AutoScrollHandler extends Handler {

	final AdViewPager owner;

	AutoScrollHandler(AdViewPager owner) {
		// Bound to the main looper, so the pager is always driven on the UI thread, whatever
		// thread creates the handler.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only message 0 is handled, and pageCount must be above zero, since the modulo below
		// divides by it.
		if (msg.what == 0) {
			// Counts from the shown page, so a page the user swiped to is taken into account.
			owner.currentPage = (owner.viewPager.getCurrentItem() + 1) % owner.pageCount;
			owner.viewPager.setCurrentItem(owner.currentPage);
			// Re-queues itself, so only removing message 0 stops the loop.
			sendEmptyMessageDelayed(0, 3000);
		}
	}
}

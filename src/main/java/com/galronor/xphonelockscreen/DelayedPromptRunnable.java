package com.galronor.xphonelockscreen;

/**
 * Holds the activity until it runs on the handler it was posted to.
 */
class DelayedPromptRunnable implements Runnable {
	final MainActivity activity;

	DelayedPromptRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * Posted 500 ms after a later launch; the overlay it opens does not close the activity.
	 */
	public void run() {
		activity.showAdOverlay(false);
	}
}

/*
 * MusicPlayerActivity posts this 1.3 seconds after launch. It marks the popup enabled and shows
 * the rate popup with finishAfter false, so answering it keeps the activity open.
 */
package com.galronor.xphonelockscreen;

class DelayedPopupTask implements Runnable {
    final MusicPlayerActivity activity;

    DelayedPopupTask(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public void run() {
        activity.popupEnabled = true;
        MusicPlayerActivity.openRatePopup(activity, false);
    }
}

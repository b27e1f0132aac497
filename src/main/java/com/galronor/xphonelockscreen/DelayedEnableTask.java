/*
 * Sets the activity's popupEnabled flag, then shows the rate popup with finishAfter false, so
 * answering it leaves the activity open.
 */
package com.galronor.xphonelockscreen;

class DelayedEnableTask implements Runnable {
    final MusicPlayerActivity activity;

    DelayedEnableTask(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public void run() {
        activity.popupEnabled = true;
        MusicPlayerActivity.openRatePopup(activity, false);
    }
}

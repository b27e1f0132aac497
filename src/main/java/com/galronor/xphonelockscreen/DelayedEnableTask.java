package com.galronor.xphonelockscreen;

class DelayedEnableTask implements Runnable {
    final MainActivityNew activity;

    DelayedEnableTask(MainActivityNew mainActivity) {
        activity = mainActivity;
    }

    /**
     * Sets popupEnabled before showing the rate popup.
     */
    public void run() {
        activity.popupEnabled = true;
        activity.showRatePopup();
    }
}

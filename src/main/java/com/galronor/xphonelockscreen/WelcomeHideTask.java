/*
 * Runnable that hides the activity's welcome view; MusicPlayerActivity posts it one second after
 * setting up its dialogs.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

class WelcomeHideTask implements Runnable {
    final MusicPlayerActivity activity;

    WelcomeHideTask(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    public void run() {
        activity.welcomeView.setVisibility(View.GONE);
    }
}

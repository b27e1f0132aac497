/*
 * Click listener that finishes the passcode-setting activity, closing that screen; the clicked
 * view is not used.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {
    final PasswordSettingActivity activity;

    PasswordBackListener(PasswordSettingActivity passwordSettingActivity) {
        activity = passwordSettingActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

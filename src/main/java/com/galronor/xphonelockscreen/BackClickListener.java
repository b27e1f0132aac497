/*
 * Click listener that closes the pattern-setting screen by finishing its activity; the clicked
 * view is not used.
 */
package com.galronor.xphonelockscreen;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PatternSettingActivity activity;

    BackClickListener(PatternSettingActivity patternSettingActivity) {
        activity = patternSettingActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

package com.galronor.xphonelockscreen;

import com.analytics.stats.StatsAgent;
import com.belsaren.youngutil.model.RecommendApp;
import com.belsaren.youngutil.utils.AppHelper;
import com.belsaren.youngutil.utils.Callback;

class HomeAppExitCallback implements Callback {
    final MusicPlayerActivity activity;

    HomeAppExitCallback(MusicPlayerActivity musicPlayerActivity) {
        activity = musicPlayerActivity;
    }

    /**
     * Called from the exit popup's app list; the object must be a RecommendApp or the cast throws.
     */
    public Object call(Object obj) {
        return onAppClicked((RecommendApp) obj);
    }

    public Void onAppClicked(RecommendApp app) {
        // A null app is ignored.
        if (app != null) {
            StatsAgent.onEventWithLabel(activity, "exit_dialog_app_click", app.packageName);
            AppHelper.openApp(activity, app.packageName);
        }
        return null;
    }
}

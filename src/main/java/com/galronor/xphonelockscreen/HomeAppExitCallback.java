package com.galronor.xphonelockscreen;

import com.a.a.b;
import com.belsaren.youngutil.model.AppInfo;
import com.belsaren.youngutil.utils.AppHelper;
import com.belsaren.youngutil.utils.Callback;

class HomeAppExitCallback implements Callback {
    final MusicPlayerActivity activity;

    HomeAppExitCallback(MusicPlayerActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Called from the exit popup's app list; the object must be an AppInfo or the cast throws.
     */
    public Object call(Object obj) {
        return onAppClicked((AppInfo) obj);
    }

    public Void onAppClicked(AppInfo app) {
        // A null app is ignored.
        if (app != null) {
            b.a(activity, "exit_dialog_app_click", app.packageName);
            AppHelper.openApp(activity, app.packageName);
        }
        return null;
    }
}

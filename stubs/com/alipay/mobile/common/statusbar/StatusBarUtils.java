// Stand-in for the host's status bar helper: sets the window's status bar colour.
package com.alipay.mobile.common.statusbar;

import android.app.Activity;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}

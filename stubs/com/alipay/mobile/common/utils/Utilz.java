// Stand-in for the host's click guard: a click within 500 ms of the last accepted one is too fast.
package com.alipay.mobile.common.utils;

import android.os.SystemClock;

public final class Utilz {
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private Utilz() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now >= lastClickTime && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

// Stand-in for the host's start-up performance recorder: no cold starts are recorded here, so the average is the default.
package com.alipay.mobile.performance;

import android.content.Context;

public final class PerformanceRecorder {
    private PerformanceRecorder() {
    }

    public static long getAvgColdStartupTime(Context context, long defaultValue) {
        return defaultValue;
    }
}

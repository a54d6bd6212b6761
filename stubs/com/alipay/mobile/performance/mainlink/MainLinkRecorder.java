// Stand-in for the host's main-link recorder: the time (elapsed realtime) the host UI launched; 0 when not recorded.
package com.alipay.mobile.performance.mainlink;

public final class MainLinkRecorder {
    public static long sUILaunchTime;

    private MainLinkRecorder() {
    }
}

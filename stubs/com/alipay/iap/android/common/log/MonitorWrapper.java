// Stand-in for the iap common monitor: events go to the monitor the host customizes, if any.
package com.alipay.iap.android.common.log;

import java.util.Map;

public final class MonitorWrapper {
    private static volatile IMonitor monitor;

    private MonitorWrapper() {
    }

    public static void customizeMonitor(IMonitor customized) {
        monitor = customized;
    }

    public static void behaviour(String seed, Map<String, String> extras) {
        IMonitor current = monitor;
        if (current != null) {
            current.behaviour(seed, extras);
        }
    }

    public static void flush() {
        IMonitor current = monitor;
        if (current != null) {
            current.flush();
        }
    }
}

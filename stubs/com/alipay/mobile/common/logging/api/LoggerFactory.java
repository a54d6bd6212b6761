// Stand-in for the host's logging factory: the trace logger writes to android.util.Log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public final class LoggerFactory {
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static MonitorLogger getMonitorLogger() {
        return MONITOR_LOGGER;
    }

    private static final MonitorLogger MONITOR_LOGGER = new MonitorLogger();

    /** Monitor points are written to android.util.Log under the tag "Monitor". */
    public static class MonitorLogger {
        public void performance(com.alipay.mobile.common.logging.api.monitor.PerformanceID id,
                                com.alipay.mobile.common.logging.api.monitor.Performance performance) {
            Log.i("Monitor", id + " " + performance);
        }
    }

    public static class TraceLogger {
        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void print(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void warn(String tag, Throwable tr) {
            Log.w(tag, tr);
        }

        public void warn(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
        }

        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void error(String tag, Throwable tr) {
            Log.e(tag, "", tr);
        }

        public void error(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }
    }
}

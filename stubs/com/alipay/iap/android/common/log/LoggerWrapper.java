// Stand-in for the iap common logger: writes to android.util.Log.
package com.alipay.iap.android.common.log;

import android.content.Context;
import android.util.Log;

public final class LoggerWrapper {
    private LoggerWrapper() {
    }

    public static void init(Context context) {
    }

    public static void activateDebug(boolean debug) {
    }

    public static String buildMessage(String format, Object... args) {
        return String.format(format, args);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

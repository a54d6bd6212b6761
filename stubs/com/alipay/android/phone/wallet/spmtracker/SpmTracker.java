// Stand-in for the SPM behaviour tracker: each page event, click and exposure is written to the trace log.
package com.alipay.android.phone.wallet.spmtracker;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

public class SpmTracker {
    private static void log(String event, Object page, String spm, String bizCode, Map<String, String> params) {
        LoggerFactory.getTraceLogger().info("SpmTracker", event + " spm=" + spm + " page=" + (page == null ? null : page.getClass().getSimpleName())
                + " biz=" + bizCode + " params=" + params);
    }

    public static void click(Object page, String spm, String bizCode) {
        log("click", page, spm, bizCode, null);
    }

    public static void click(Object page, String spm, String bizCode, Map<String, String> params) {
        log("click", page, spm, bizCode, params);
    }

    public static void expose(Object page, String spm, String bizCode) {
        log("expose", page, spm, bizCode, null);
    }

    public static void expose(Object page, String spm, String bizCode, Map<String, String> params) {
        log("expose", page, spm, bizCode, params);
    }

    public static void onPageCreate(Object page, String spm) {
        log("pageCreate", page, spm, null, null);
    }

    public static void onPageResume(Object page, String spm) {
        log("pageResume", page, spm, null, null);
    }

    public static void onPagePause(Object page, String spm, String bizCode, Map<String, String> params) {
        log("pagePause", page, spm, bizCode, params);
    }

    public static void onPageDestroy(Object page) {
        log("pageDestroy", page, null, null, null);
    }
}

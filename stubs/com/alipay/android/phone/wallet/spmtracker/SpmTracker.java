// Stand-in for the SPM behaviour tracker: each click, exposure and page event goes to the log.
package com.alipay.android.phone.wallet.spmtracker;

import android.util.Log;

import java.util.Map;

public class SpmTracker {
    private static final String TAG = "SpmTracker";

    public static void click(Object page, String spm, String bizCode) {
        click(page, spm, bizCode, null);
    }

    public static void click(Object page, String spm, String bizCode, Map<String, String> params) {
        Log.i(TAG, "click " + spm + " biz=" + bizCode + " page=" + name(page) + " params=" + params);
    }

    public static void expose(Object page, String spm, String bizCode) {
        expose(page, spm, bizCode, null);
    }

    public static void expose(Object page, String spm, String bizCode, Map<String, String> params) {
        Log.i(TAG, "expose " + spm + " biz=" + bizCode + " page=" + name(page) + " params=" + params);
    }

    public static void onPageCreate(Object page, String spm) {
        Log.i(TAG, "page create " + spm + " page=" + name(page));
    }

    public static void onPageResume(Object page, String spm) {
        Log.i(TAG, "page resume " + spm + " page=" + name(page));
    }

    public static void onPagePause(Object page, String spm, String bizCode, Map<String, String> params) {
        Log.i(TAG, "page pause " + spm + " biz=" + bizCode + " page=" + name(page) + " params=" + params);
    }

    public static void onPageDestroy(Object page) {
        Log.i(TAG, "page destroy page=" + name(page));
    }

    private static String name(Object page) {
        return page == null ? null : page.getClass().getSimpleName();
    }
}

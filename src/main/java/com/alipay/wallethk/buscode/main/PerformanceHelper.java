/*
 * Records the current wall-clock time when markStart is called.
 */
package com.alipay.wallethk.buscode.main;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 性能数据收集
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class PerformanceHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Milliseconds since the epoch, 0 until markStart runs.
     */
    long startTime;

    public final void markStart() {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "301", new Class[0], Void.TYPE).isSupported) {
            // Each call overwrites the previous value, so the last call wins.
            this.startTime = System.currentTimeMillis();
        }
    }
}

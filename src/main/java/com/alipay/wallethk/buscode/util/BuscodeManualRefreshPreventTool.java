/*
 * Holds what a manual-refresh throttle needs: a Handler bound to the main looper, a Runnable that
 * calls the registered OnManualRefreshListener, and an interval read once from the config service
 * at construction. The Runnable reads the listener field each time it runs, so the listener can be
 * set or replaced after construction. cancelRefresh withdraws any still-pending posts of that
 * Runnable from the Handler.
 */
package com.alipay.wallethk.buscode.util;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
public class BuscodeManualRefreshPreventTool {
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
    public interface OnManualRefreshListener {
        /**
         * Called from refreshRunnable; an Exception thrown here is caught and logged there rather
         * than passed on.
         */
        void onManualRefreshTimeReached();
    }

    // Hot-patch hook: when set, a patch may replace a method's body.
    public static ChangeQuickRedirect changeQuickRedirect;

    public long lastRefreshTime = 0L;
    /**
     * Bound to the main looper, so whatever it runs executes on the UI thread no matter which
     * thread posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public OnManualRefreshListener onManualRefreshListener;
    /**
     * Invokes the manual refresh listener.
     */
    public Runnable refreshRunnable;

    /**
     * Manual refresh interval in milliseconds, read from config; 3000 when the config is unusable.
     */
    public long refreshIntervalMs;

    public BuscodeManualRefreshPreventTool() {
        // A local class, so its body can read the enclosing instance's onManualRefreshListener
        // field on each run.
        @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
        class RefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void __run_stub_private() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "656", new Class[0], void.class).isSupported) {
                    return;
                }
                // With no listener set, a run does nothing. An Exception from the listener is
                // logged as a warning and does not leave run.
                if (onManualRefreshListener != null) {
                    try {
                        onManualRefreshListener.onManualRefreshTimeReached();
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().warn("RefreshPreventTool", "invoke onManualRefreshListener.onManualRefreshTimeReached()", e);
                    }
                }
            }

            public void __run_stub() {
                __run_stub_private();
            }

            @Override
            public void run() {
                // Route through the AOP proxy when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshRunnable.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(RefreshRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        }
        refreshRunnable = new RefreshRunnable();
        ConfigService configService = AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        Long value;
        // Parsed with Long.valueOf: "1500" gives 1500 ms. A null value or a non-numeric one such
        // as "abc" throws NumberFormatException, which is caught, so the interval becomes 3000 and
        // an error is logged.
        String configValue = configService.getConfig("hk_BuscodeMrIntervalMs");
        try {
            value = Long.valueOf(configValue);
        } catch (Throwable e) {
            value = 3000L;
            LoggerFactory.getTraceLogger().error("RefreshPreventTool", "set ManuallyRefreshInterval error ", e);
        }
        // Unboxed once here, so later config changes have no effect until a new instance is built.
        refreshIntervalMs = value;
    }

    public final void cancelRefresh() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "655", new Class[0], void.class).isSupported) {
            return;
        }
        // Removes queued posts of refreshRunnable from the handler through the DexAOP wrapper; a
        // listener call that is already running is not interrupted.
        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, refreshRunnable);
    }
}

/*
 * Lists the three trip states and turns the status text carried by RPC results into one of them.
 */
package com.alipay.wallethk.buscode.trip;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 行程状态
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public enum TripStatus {
    TAPPED_IN,
    NEED_TAP_FIX,
    TAPPED_OUT;

    public static ChangeQuickRedirect redirectTarget;

    @Nullable
    public static TripStatus parseStatus(String name) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, redirectTarget, true, "607", new Class[]{String.class}, TripStatus.class);
            if (proxyResult.isSupported) {
                return (TripStatus) proxyResult.result;
            }
        }
        try {
            return valueOf(name);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TripStatus", "parse TripStatus error: ", e);
            return null;
        }
    }
}

/*
 * Fetches the device token from the mobile security SDK, using the launcher's application context.
 * If getting the SDK or the token throws, it logs a warning and returns an empty string instead.
 * BuscodeRpcHelper.userSign puts this value in its request's tokenId.
 */
package com.alipay.wallethk.buscode.util;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
public class ApdidUtil {
    // Hot-patch hook: when set, a patch may replace a method's body.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * get token, or an empty string when it cannot be read
     */
    public static String getApdidToken() {
        // When a patch handles this call, its result replaces everything below, including the
        // empty-string fallback.
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "647", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Preset to "" so that an exception from getting the SDK or reading the token still leaves
        // a non-null value to return.
        String apdidToken = "";
        try {
            APSecuritySdk apSecuritySdkInstance = APSecuritySdk.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
            apdidToken = apSecuritySdkInstance.getApdidToken();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn("ApdidUtil", "fail to get apdidToken!", e);
        }
        return apdidToken;
    }
}

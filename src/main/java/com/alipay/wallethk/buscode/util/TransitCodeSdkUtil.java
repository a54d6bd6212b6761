/*
 * Wraps two static calls into the transit code SDK: clearing its cache with the application
 * context, and testing a data map for the SDK's inner silent update marker. Each method first
 * offers the call to the hot patch redirect.
 */
package com.alipay.wallethk.buscode.util;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.Constants;
import com.alipay.plus.android.transit.TransitCodeManager;

import java.util.Map;

/**
 * [Collection of method to call TransitCodeSdk methods]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitCodeSdkUtil {
    /** Hot patch redirect */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * [Clear cache]
     */
    public static void clearTransitCache() {
        // When an installed patch reports the call as supported, the patch stands in for the whole
        // method and the cache is not cleared here.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "768", new Class[0], void.class).isSupported) {
            return;
        }
        // Uses the application context, so callers need not pass one.
        Context context = AlipayApplication.getInstance().getApplicationContext();
        TransitCodeManager.clearCache(context);
    }

    /**
     * [Check whether the data is inner SDK silent update]
     *
     * @param data
     * @return true if is inner silent update
     */
    public static boolean isInnerSilentUpdate(Map<String, String> data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, "769", new Class[]{Map.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A null map, a missing key or any other value gives false; equals is called on the
        // constant, so a null entry cannot throw.
        return data != null && Constants.INNER_SILENT_UPDATE.equals(data.get(Constants.KEY_INNER_SILENT_UPDATE));
    }
}

/*
 * Converts an integer to lowercase hex, padded on the left with one zero to an even number of
 * digits so that it fills whole bytes.
 */
package com.alipay.plus.android.transit.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class HexUtils {
    public static ChangeQuickRedirect redirectTarget;

    public static String toHex(Integer num) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, null, redirectTarget, true, "45", new Class[]{Integer.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // 5 gives "5" and is padded to "05"; 256 gives "100" and becomes "0100"; a negative number
        // gives eight digits such as "ffffffff" and needs no padding.
        String hexString = Integer.toHexString(num.intValue());
        if (hexString.length() % 2 != 0) {
            return "0" + hexString;
        }
        return hexString;
    }
}

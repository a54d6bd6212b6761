/*
 * Encodes one TLVData as a hex string: the tag in hex, then the value's length in bytes in hex,
 * then the value with any 0x or 0X prefix removed. Null data gives an empty string, while an empty
 * or odd-length value is logged at debug level and throws IllegalArgumentException.
 */
package com.alipay.plus.android.transit.util;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.model.TLVData;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TlvEncoder {
    public static ChangeQuickRedirect redirectTarget;

    public static String encode(TLVData data) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, redirectTarget, true, "46", new Class[]{TLVData.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (data == null) {
            LoggerWrapper.w("TransitCode", "TLVData is null, return empty array");
            return "";
        }
        int tag = data.getTag();
        String value = data.getValue();
        if (!TextUtils.isEmpty(value)) {
            // A value that is only "0x" becomes empty here and then fails the length check below.
            if (value.startsWith("0x") || value.startsWith("0X")) {
                value = value.substring(2);
            }
            int length = value.length();
            // The value must hold whole bytes, two hex characters each, since its byte count is
            // length / 2.
            if (length <= 0 || length % 2 != 0) {
                LoggerWrapper.d("TransitCode", String.format("The user reserve data with tag=%s is invalid", Integer.valueOf(tag)));
                throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", Integer.valueOf(tag)));
            }
            // Tag 1 with value "0xABCD" gives "01" + "02" + "ABCD"; a tag of 300 gives "012c", so
            // the tag field can be longer than one byte.
            return HexUtils.toHex(tag) + HexUtils.toHex(length / 2) + value;
        }
        LoggerWrapper.d("TransitCode", String.format("The user reserve data with tag=%s is invalid", Integer.valueOf(tag)));
        throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", Integer.valueOf(tag)));
    }
}

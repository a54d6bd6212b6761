/*
 * Carries the outcome of one transit-code refresh: one constructor sets the QR code and the manual
 * refresh interval, the other sets only the error, so a freshly built result has either qrCode or
 * error left null.
 */
package com.alipay.plus.android.transit;

import android.support.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitCodeRefreshResult {
    /**
     * Neither constructor sets extendInfo, so it stays null until assigned.
     */
    public Map<String, String> extendInfo;
    public IAPError error;
    public int manuallyRefreshInterval;
    public String qrCode;

    public TransitCodeRefreshResult(@NonNull String qrCode, int manuallyRefreshInterval) {
        this.qrCode = qrCode;
        this.manuallyRefreshInterval = manuallyRefreshInterval;
    }

    public TransitCodeRefreshResult(@NonNull IAPError error) {
        this.error = error;
    }
}

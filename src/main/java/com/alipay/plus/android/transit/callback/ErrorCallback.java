/*
 * Single-method callback through which an IAPError is passed back to the caller.
 */
package com.alipay.plus.android.transit.callback;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface ErrorCallback {
    void onError(IAPError error);
}

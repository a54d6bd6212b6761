/*
 * Callback interface that receives each change in transit-code status as a
 * TransitCodeRefreshResult.
 */
package com.alipay.plus.android.transit;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface ITransitCodeListener {
    void onTransitCodeStatusChanged(TransitCodeRefreshResult transitCodeRefreshResult);
}

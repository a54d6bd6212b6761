/*
 * Callback that HkBuscodeInterceptor uses to report whether the inner-silent-update flag appeared
 * on the outgoing request and on the returned result.
 */
package com.alipay.wallethk.buscode.transitcode;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface TransitCodeRetrieveListener {

	public void onRequestChecked(boolean isInnerSilentUpdate);

	public void onResultChecked(boolean isInnerSilentUpdate);
}

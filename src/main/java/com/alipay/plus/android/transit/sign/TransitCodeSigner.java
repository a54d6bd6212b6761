/*
 * Static entry point for producing a signed transit code. After checking for a patch, it builds a
 * fresh OfflineCodeGenerator for each call and runs generateCode while holding the lock on
 * TransitCodeSigner.class. Calls from all threads therefore generate codes one at a time, and any
 * exception from generation reaches the caller unchanged.
 */
package com.alipay.plus.android.transit.sign;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitCodeSigner {
    public static ChangeQuickRedirect redirectTarget;

    public static String generate(String offlineData, String privateKey, long timestampMillis, String certType, ITransitDelegate delegate) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offlineData, privateKey, new Long(timestampMillis), certType, delegate}, null, redirectTarget, true, "44", new Class[]{String.class, String.class, Long.TYPE, String.class, ITransitDelegate.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String code;
        // Serialises all generation, including the native hashing and signing, across threads that
        // go through this method.
        synchronized (TransitCodeSigner.class) {
            code = new OfflineCodeGenerator().generateCode(offlineData, privateKey, timestampMillis, certType, delegate);
        }
        return code;
    }
}

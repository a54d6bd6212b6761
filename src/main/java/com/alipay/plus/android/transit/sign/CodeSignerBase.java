/*
 * Base class for code generators, with shared helpers for a native SHA-1 hex digest, checking a
 * JSON sign result, a one-byte length prefix and a seconds timestamp in hex. Every helper first
 * asks PatchProxy whether a patch at redirectTarget handles the call and, if so, returns the
 * patched result. Subclasses implement generateCode and join these helpers into the final string.
 */
package com.alipay.plus.android.transit.sign;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.util.HexUtils;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public abstract class CodeSignerBase {
    /**
     * Static patch hook; while it is null, every helper runs its own body without consulting
     * PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;

    public abstract String generateCode(String offlineData, String privateKey, long timestampMillis, String certType, ITransitDelegate delegate);

    public String sha1Hex(String content) {
        PatchProxyResult proxy;
        // The native digest result goes through parseSignResult, so a failed digest throws just as
        // a failed signature does.
        return (redirectTarget == null || !(proxy = PatchProxy.proxy(new Object[]{content}, this, redirectTarget, false, "40", new Class[]{String.class}, String.class)).isSupported) ? parseSignResult(CryptoJNI.sha1Digest(content)) : (String) proxy.result;
    }

    public String parseSignResult(String signResult) {
        try {
            PatchProxyResult proxy;
            if (redirectTarget != null && (proxy = PatchProxy.proxy(new Object[]{signResult}, this, redirectTarget, false, "41", new Class[]{String.class}, String.class)).isSupported) {
                return (String) proxy.result;
            }
            // Empty defaults mean that malformed JSON, which is only logged, still reaches the
            // resultCode check below and throws.
            String resultCode = "";
            String result = "";
            try {
                JSONObject json = new JSONObject(signResult);
                result = json.optString("result");
                resultCode = json.optString("resultCode");
            } catch (Throwable e) {
                LoggerWrapper.e("TransitCode", "", e);
            }
            // Only a resultCode of exactly "1" succeeds; a missing field reads as "" from
            // optString and fails.
            if (!TextUtils.equals(resultCode, "1")) {
                throw new Exception("sign failed! > " + signResult);
            }
            return result;
        } catch (Throwable thrown) {
            // Lets the checked Exception escape unwrapped, although the method declares no throws
            // clause.
            throw rethrow(thrown);
        }
    }

    public String lengthPrefix(String signature) {
        PatchProxyResult proxy;
        // Length in bytes of a hex string: a 96-character signature gives 48, which toHex turns
        // into "30".
        return (redirectTarget == null || !(proxy = PatchProxy.proxy(new Object[]{signature}, this, redirectTarget, false, "42", new Class[]{String.class}, String.class)).isSupported) ? HexUtils.toHex(Integer.valueOf(signature.length() / 2)) : (String) proxy.result;
    }

    public String timestampHex(long timestampMillis) {
        PatchProxyResult proxy;
        // Milliseconds become whole seconds before hex encoding: 1540000000123 ms gives 1540000000
        // s, which is "5bca8900".
        return (redirectTarget == null || !(proxy = PatchProxy.proxy(new Object[]{new Long(timestampMillis)}, this, redirectTarget, false, "43", new Class[]{Long.TYPE}, String.class)).isSupported) ? HexUtils.toHex(Integer.valueOf((int) (timestampMillis / 1000))) : (String) proxy.result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

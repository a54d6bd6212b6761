/*
 * Builds and signs an offline code as a hex string. The unsigned code is offlineData followed by a
 * certificate-specific block, then it is hashed with SHA-1, signed with ECDSA on secp192k1 using
 * privateKey, and returned as code + one-byte signature length + signature. For V3 the block is
 * the timestamp plus a reserve count and TLV entries taken from the delegate; for any other cert
 * type it is "04" plus the timestamp.
 */
package com.alipay.plus.android.transit.sign;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.Constants;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.TLVData;
import com.alipay.plus.android.transit.util.HexUtils;
import com.alipay.plus.android.transit.util.TlvEncoder;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class OfflineCodeGenerator extends CodeSignerBase {
    /**
     * This static field hides the base class's field: patch points 37, 38 and 39 here check it,
     * while the inherited helpers check CodeSignerBase.redirectTarget.
     */
    public static ChangeQuickRedirect redirectTarget;

    @Override
    public String generateCode(String offlineData, String privateKey, long timestampMillis, String certType, ITransitDelegate delegate) {
        String code;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offlineData, privateKey, new Long(timestampMillis), certType, delegate}, this, redirectTarget, false, "37", new Class[]{String.class, String.class, Long.TYPE, String.class, ITransitDelegate.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Empty data or key, or a timestamp of zero or less, skips to the IllegalArgumentException
        // at the end.
        if (!TextUtils.isEmpty(offlineData) && !TextUtils.isEmpty(privateKey) && timestampMillis > 0) {
            if (Constants.ALIPAY_OFFLINE_CERT_V3.equalsIgnoreCase(certType)) {
                String prefix = offlineData + timestampHex(timestampMillis);
                // "00" means zero reserve entries and is used when there is no delegate or it
                // returns a null or empty list.
                code = prefix + "00";
                if (delegate != null) {
                    List<TLVData> v3UserReserves = delegate.getV3UserReserves();
                    if (v3UserReserves != null && v3UserReserves.size() > 0) {
                        // The count byte comes from the list size, e.g. 2 entries give "02"; a
                        // null entry still counts but encodes to "", and an invalid entry throws
                        // and aborts the whole code.
                        code = prefix + HexUtils.toHex(Integer.valueOf(v3UserReserves.size()));
                        for (TLVData tlvData : v3UserReserves) {
                            code = code + TlvEncoder.encode(tlvData);
                        }
                    }
                }
            } else {
                String suffix;
                PatchProxyResult suffixProxy;
                if (redirectTarget != null && (suffixProxy = PatchProxy.proxy(new Object[]{new Long(timestampMillis)}, this, redirectTarget, false, "39", new Class[]{Long.TYPE}, String.class)).isSupported) {
                    suffix = (String) suffixProxy.result;
                } else {
                    // Here the marker "04" comes before the timestamp, whereas in the V3 layout
                    // the timestamp comes first.
                    suffix = "04" + timestampHex(timestampMillis);
                }
                code = offlineData + suffix;
            }
            // The hash covers the whole unsigned code, reserve entries included.
            String sha1Hex = sha1Hex(code);
            PatchProxyResult signProxy;
            // parseSignResult throws unless the native sign result carries resultCode "1".
            String ecdsaSign = (redirectTarget == null || !(signProxy = PatchProxy.proxy(new Object[]{sha1Hex, privateKey}, this, redirectTarget, false, "38", new Class[]{String.class, String.class}, String.class)).isSupported) ? parseSignResult(CryptoJNI.ecdsaSign(sha1Hex, privateKey, "secp192k1")) : (String) signProxy.result;
            // With a 96-character signature the output is code + "30" + signature.
            return code + lengthPrefix(ecdsaSign) + ecdsaSign;
        }
        throw new IllegalArgumentException("The offline data is invalid.");
    }
}

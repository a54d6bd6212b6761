// Stand-in for the native offline-pay crypto library, handing the work to BouncyCastle: SHA-1 of
// hex bytes and ECDSA over a named curve; each answers {"resultCode":"1","result":"<hex>"}, or
// resultCode "0" with the error.
package com.alipay.plus.android.jni.offlinepay.crypto;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;

import java.math.BigInteger;

public class CryptoJNI {
    public static String sha1Digest(String hex) {
        try {
            byte[] data = Hex.decode(hex);
            SHA1Digest digest = new SHA1Digest();
            digest.update(data, 0, data.length);
            byte[] out = new byte[digest.getDigestSize()];
            digest.doFinal(out, 0);
            return answer("1", Hex.toHexString(out));
        } catch (Exception e) {
            return answer("0", String.valueOf(e));
        }
    }

    /** Signs the digest (hex) with the private scalar (hex); the signature is DER (r, s) in hex. */
    public static String ecdsaSign(String digestHex, String privateKeyHex, String curveName) {
        try {
            X9ECParameters curve = CustomNamedCurves.getByName(curveName);
            ECDomainParameters domain = new ECDomainParameters(curve);
            ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA1Digest()));
            signer.init(true, new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), domain));
            BigInteger[] rs = signer.generateSignature(Hex.decode(digestHex));
            byte[] der = new DERSequence(new ASN1Integer[]{new ASN1Integer(rs[0]), new ASN1Integer(rs[1])}).getEncoded();
            return answer("1", Hex.toHexString(der));
        } catch (Exception e) {
            return answer("0", String.valueOf(e));
        }
    }

    private static String answer(String resultCode, String result) {
        try {
            return new JSONObject().put("resultCode", resultCode).put("result", result).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

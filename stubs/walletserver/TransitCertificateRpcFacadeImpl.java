// Stand-in for the server's side of TransitCertificateRpcFacade: issues the caller a fresh
// secp192k1 key pair in a certificate, with the code config and the caller's account status.
package walletserver;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipayplus.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.alipayplus.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;

import java.security.SecureRandom;
import java.util.HashMap;

public class TransitCertificateRpcFacadeImpl implements TransitCertificateRpcFacade {
    /** Certificate layout (hex): version 01, serial (4 bytes), expiry in seconds (4), public key (49, uncompressed). */
    public static final int PUBLIC_KEY_BYTES = 49;
    /** Server settings: how long a certificate lasts and the code config sent with it. */
    public long validityMillis = 24 * 60 * 60 * 1000L;
    public int autoRefreshSeconds = 60;
    public int manualRefreshSeconds = 5;
    public int codesPerCert = 10;

    private final ECDomainParameters domain;
    private final SecureRandom random = new SecureRandom();
    private int serial;

    public TransitCertificateRpcFacadeImpl() {
        X9ECParameters curve = CustomNamedCurves.getByName("secp192k1");
        domain = new ECDomainParameters(curve);
    }

    @Override
    public synchronized TransitCertRetrieveRpcResult retrieve(TransitCertRetrieveRpcRequest request) {
        TransitCertRetrieveRpcResult result = new TransitCertRetrieveRpcResult();
        Account account = WalletServer.get().caller();
        if (account == null) {
            result.errorCode = "USER_NOT_LOGIN";
            result.errorMessage = "no user is logged in";
            return result;
        }
        result.extendInfo = new HashMap<>();
        result.extendInfo.put("status", account.signStatus);
        result.extendInfo.put("inArrear", String.valueOf(account.inArrear()));
        result.extendInfo.put("arrearNum", String.valueOf(account.arrearNum));
        result.extendInfo.put("affordable", String.valueOf(account.affordable));
        String failure = WalletServer.get().failure;
        if (failure != null) {
            result.errorCode = failure;
            result.errorMessage = "server failure " + failure;
            return result;
        }
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(domain, random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] publicKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        String privateKey = String.format("%048x", ((ECPrivateKeyParameters) pair.getPrivate()).getD());

        long now = System.currentTimeMillis();
        result.serverTime = now;
        result.expireTime = now + validityMillis;
        result.certVersion = request.certVersion == null ? "ALIPAY_OFFLINE_CERT_V3" : request.certVersion;
        result.instCertData = String.format("01%08x%08x", ++serial, (int) (result.expireTime / 1000)) + Hex.toHexString(publicKey);
        result.privateKey = privateKey;
        result.config = String.format("{\"QR_AR_SEC\":\"%d\",\"QR_MR_SEC\":\"%d\",\"QR_OG_TIM\":\"%d\"}",
                autoRefreshSeconds, manualRefreshSeconds, codesPerCert);
        account.transitCerts.add(result.instCertData);
        result.success = true;
        return result;
    }
}

/*
 * Runs the offline transit code SDK with the wallet's wrapper, ticket delegate, monitor and
 * interceptor wired together, against the server replacement's certificate facade. setUp makes the
 * facade refresh every 30 s, allow three codes per certificate and one hour of validity, logs out,
 * turns multi-ticket on, clears ticket observers and state, and gives the wrapper two TLV entries;
 * every result the SDK reports is collected in results through the wrapper's listener. Tests log a
 * user in, start generation, advance the main looper 30 s per tick, and check each code by
 * splitting it against the account's certificates and verifying its ECDSA signature. tearDown
 * resets the SDK and removes the monitor.
 */
package com.alipay.wallethk.buscode.transitcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.util.TransitCodeSdkUtil;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import walletserver.Account;
import walletserver.TransitCertificateRpcFacadeImpl;
import walletserver.WalletServer;

/** The SDK and the wallet's wrapper as the code page wires them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
// Instrumented so that their System.currentTimeMillis() follows Robolectric's clock.
@Config(instrumentedPackages = {"com.alipay.plus.android.transit", "walletserver"})
public class TransitCodeFlowTest {
    // The TLV section each code must carry: a leading "02", then tag 01 with length 02 and value
    // 0102, then tag 02 with length 01 and value 00, matching the two entries added in setUp.
    private static final String TLVS = "02" + "01020102" + "020100";
    @Rule public final BundleFixture fixture = new BundleFixture();
    private final List<TransitCodeRefreshResult> results = new ArrayList<>();
    private TransitCertificateRpcFacadeImpl server;
    private AHKTransitCodeManager wrapper;
    private TransitCodeManager sdk;

    @Before
    public void setUp() {
        // Tests change this facade's fields mid-run; the expiry test shows that the new values
        // govern the next certificate issued.
        server = fixture.offlineCodes();
        server.autoRefreshSeconds = 30;
        server.codesPerCert = 3;
        server.validityMillis = 3_600_000L;
        // Logged out so that a start with no signedUser reports "8005".
        fixture.auth().logout();
        // The delegate hands out the wrapper's TLVs once tickets are loaded (multi-ticket on).
        fixture.config("hk_BuscodeMultiTicketSwitch", "true");
        // Ticket observers, tickets and business state are singletons, so earlier tests' state is
        // cleared here.
        TicketManager.getInstance().clearObservers();
        TicketManager.getInstance().release();
        TransitCodeBizState.getInstance().reset();

        wrapper = new AHKTransitCodeManager();
        wrapper.transitCodeListener = results::add;
        // These two entries are what TLVS expects inside every code.
        wrapper.addOrUpdateTlvData(1, "0102");
        wrapper.addOrUpdateTlvData(2, "00");
        MonitorWrapper.customizeMonitor(new TransitMonitor(wrapper));
        sdk = newSdk(RuntimeEnvironment.getApplication());
    }

    private TransitCodeManager newSdk(Context context) {
        // The delegate takes the wrapper, and the interceptor sits on auth-info retrieval; the
        // arrears test reads the business error left in TransitCodeBizState.
        TransitCodeManager manager = new TransitCodeManager(context, new TicketReserveDelegate(wrapper));
        manager.getComponent(IRetrieveAuthInfoComponent.class).addFilterInterceptor(new HkBuscodeInterceptor(null));
        // Reassigned on each call, so after a rebuild the wrapper points at the new manager.
        wrapper.transitCodeManager = manager;
        return manager;
    }

    @After
    public void tearDown() {
        sdk.resetTransitCode();
        MonitorWrapper.customizeMonitor(null);
    }

    private Account signedUser(String userId) {
        Account account = WalletServer.get().account(userId);
        account.signStatus = "normal";
        fixture.auth().login(userId);
        return account;
    }

    private void start() {
        // The wrapper's status listener receives the SDK's results; idle runs the certificate
        // fetch and the first code.
        sdk.startGeneratingTransitCode(wrapper.statusListener);
        fixture.idle();
    }

    private TransitCodeRefreshResult last() {
        return results.get(results.size() - 1);
    }

    private void tick() {
        // One tick equals the facade's 30 s refresh interval.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    }

    /** Checks the code against the certificate it starts with; answers that certificate. */
    private String assertVerifies(Account account, String qrCode, long expectedSeconds) throws Exception {
        assertNotNull("no code", qrCode);
        // ISO-8859-1 maps each char to one byte, so the hex is the code's raw bytes.
        String hex = Hex.toHexString(qrCode.getBytes(StandardCharsets.ISO_8859_1));
        // The code must start with one of the account's certificates, or it fails here.
        String cert = account.transitCerts.stream().filter(hex::startsWith).findFirst().orElseThrow(AssertionError::new);
        int at = cert.length();
        // Next come 8 hex digits of the time in seconds; after one tick it must equal now + 30.
        assertEquals(expectedSeconds, Long.parseLong(hex.substring(at, at + 8), 16));
        at += 8;
        assertEquals(TLVS, hex.substring(at, at + TLVS.length()));
        at += TLVS.length();
        // Everything up to the end of the TLVs is signed; then one byte gives the signature
        // length, followed by the DER signature.
        byte[] signed = Hex.decode(hex.substring(0, at));
        byte[] signature = Hex.decode(hex.substring(at + 2));
        assertEquals(Integer.parseInt(hex.substring(at, at + 2), 16), signature.length);
        assertSignedWithCertificateKey(cert, signed, signature);
        return cert;
    }

    /** The DER signature over SHA-1 of the signed bytes verifies with the public key that ends the certificate. */
    public static void assertSignedWithCertificateKey(String cert, byte[] signed, byte[] signature) {
        SHA1Digest sha1 = new SHA1Digest();
        sha1.update(signed, 0, signed.length);
        byte[] digest = new byte[20];
        sha1.doFinal(digest, 0);
        ECDomainParameters domain = new ECDomainParameters(CustomNamedCurves.getByName("secp192k1"));
        // The public key is the certificate's last PUBLIC_KEY_BYTES bytes, doubled to count hex
        // digits, decoded as a point on the named curve.
        String publicKey = cert.substring(cert.length() - 2 * TransitCertificateRpcFacadeImpl.PUBLIC_KEY_BYTES);
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(domain.getCurve().decodePoint(Hex.decode(publicKey)), domain));
        // The DER signature is a sequence of the two integers r and s, passed to the verifier in
        // that order.
        ASN1Sequence rs = ASN1Sequence.getInstance(signature);
        assertTrue("signature does not verify", verifier.verifySignature(digest,
                ASN1Integer.getInstance(rs.getObjectAt(0)).getValue(), ASN1Integer.getInstance(rs.getObjectAt(1)).getValue()));
    }

    @Test
    public void loggedInUserGetsSignedCodesThatChangeEachTick() throws Exception {
        // Seconds at the start; the first code carries this and each tick adds 30.
        long now = ShadowSystem.currentTimeMillis() / 1000;
        Account account = signedUser("u1");
        start();
        String first = last().qrCode;
        assertVerifies(account, first, now);

        tick();
        assertNotEquals(first, last().qrCode);
        assertVerifies(account, last().qrCode, now + 30);
        // Two codes used one certificate, within the three allowed.
        assertEquals(1, account.transitCerts.size());

        int shown = results.size();
        // After a stop, a tick adds no result; after a restart, logging out does the same.
        sdk.stopGeneratingTransitCode();
        tick();
        assertEquals("no code after a stop", shown, results.size());
        start();
        shown = results.size();
        fixture.auth().logout();
        tick();
        assertEquals("no code after logout", shown, results.size());
    }

    @Test
    public void fetchesNewCertificateAfterMaxCodesAndAfterExpiry() throws Exception {
        long now = ShadowSystem.currentTimeMillis() / 1000;
        Account account = signedUser("u1");
        start();
        tick();
        tick();
        assertEquals(1, account.transitCerts.size());
        // These values apply to the next certificate: the 4th code exceeds the first certificate's
        // three, so a second one is fetched and the code at now + 90 must verify against it.
        server.codesPerCert = 100;
        server.validityMillis = 60_000L;
        tick(); // the 4th code needs a new certificate (QR_OG_TIM = 3)
        assertEquals(2, account.transitCerts.size());
        assertEquals(account.transitCerts.get(1), assertVerifies(account, last().qrCode, now + 90));

        tick();
        // Ticks reach now + 120 and now + 150, the latter 60 s after the second certificate was
        // issued, which still covers it; now + 180 needs a third.
        tick(); // 60 s after issue: still valid
        assertEquals(2, account.transitCerts.size());
        tick(); // past expiry
        assertEquals(3, account.transitCerts.size());
        assertEquals(account.transitCerts.get(2), assertVerifies(account, last().qrCode, now + 180));
    }

    @Test
    public void reportsNoUserServerFailureAndArrears() {
        start();
        // With no user logged in the result carries "8005".
        assertEquals("8005", last().error.errorCode);

        // The server failure comes through as the result's error code after login refreshes.
        WalletServer.get().failure = "AE0501";
        signedUser("u2"); // login refreshes the code
        fixture.idle();
        assertEquals("AE0501", last().error.errorCode);

        WalletServer.get().failure = null;
        WalletServer.get().account("u2").arrearNum = 2;
        sdk.forceRefreshTransitCode();
        fixture.idle();
        // Arrears come back as "8002" with their details in the business error, and feeding that
        // result to updateState picks panel 1002.
        assertEquals("8002", last().error.errorCode);
        TransitCodeBizState state = TransitCodeBizState.getInstance();
        assertTrue(state.bizError.inArrear);
        assertEquals("2", state.bizError.arrearNum);
        state.updateState(last());
        assertEquals(1002, state.panelInfo.code);
    }

    @Test
    public void clearCacheForgetsTheStoredCertificate() {
        Account account = signedUser("u1");
        start();
        assertNotNull(last().qrCode);
        sdk.resetTransitCode();

        // After the cache is cleared, a new SDK reports "8007" first and then a code from a
        // freshly fetched certificate, so the account holds two.
        TransitCodeSdkUtil.clearTransitCache();
        results.clear();
        sdk = newSdk(RuntimeEnvironment.getApplication());
        start();
        assertEquals("8007", results.get(0).error.errorCode);
        assertNotNull(last().qrCode);
        assertEquals(2, account.transitCerts.size());
    }
}

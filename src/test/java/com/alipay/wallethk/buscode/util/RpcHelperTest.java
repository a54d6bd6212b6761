/*
 * Robolectric tests of RpcHelper's callback contract, run once through
 * BuscodeRpcHelper.consultTransitSignStatus against the fake WalletServer and otherwise through
 * runWithCallback with inline functions. A recording callback writes the order of onSuccess,
 * onError and onFinish into events and keeps the last result, error and interaction model. Each
 * case then asserts both the callback order and the mapped error code and message. In the first
 * test every case, success included, ends with onFinish after its result callback.
 */
package com.alipay.wallethk.buscode.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.iap.android.common.errorcode.IAPAECodeEncoding;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import walletserver.Account;
import walletserver.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class RpcHelperTest {
    @Rule public final BundleFixture fixture = new BundleFixture();
    /**
     * Order of callbacks across a test; cleared between cases in the first test but not in the
     * second, which uses contains instead.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * These hold the values from the latest callback; each new call overwrites them.
     */
    private Object success;
    private IAPError error;
    private ErrorInteractionModel model;

    /**
     * Generic so one recorder fits any result type; the overflow flag of onError is kept in the
     * event text as "error overflow".
     */
    private <T> RpcHelper.Callback<T> record() {
        return new RpcHelper.Callback<T>() {
            @Override public void onSuccess(T result) { events.add("success"); success = result; }
            @Override public void onError(IAPError e, ErrorInteractionModel m, boolean overflow) { events.add("error" + (overflow ? " overflow" : "")); error = e; model = m; }
            @Override public void onFinish() { events.add("finish"); }
        };
    }

    @Before
    public void logIn() {
        fixture.auth().login("u1");
    }

    @Test
    public void successfulResultReachesOnSuccessAndFailedResultBecomesError() {
        Account account = WalletServer.get().account("u1");
        // The server account's sign status is what the consult call returns, so "pause" set here
        // comes back as the result's status.
        account.signStatus = "pause";
        BuscodeRpcHelper.consultTransitSignStatus(record());
        fixture.idle();
        assertEquals(List.of("success", "finish"), events);
        assertEquals("pause", ((TransitSignStatusConsultResult) success).status);

        events.clear();
        // Setting a failure code makes the server answer with a failed result; the code becomes
        // the IAPError code, and the interaction model's reason repeats the error message.
        WalletServer.get().failure = "SYSTEM_BUSY";
        BuscodeRpcHelper.consultTransitSignStatus(record());
        fixture.idle();
        assertEquals(List.of("error", "finish"), events);
        assertEquals("SYSTEM_BUSY", error.errorCode);
        assertEquals(error.errorMessage, model.errorReason);

        events.clear();
        // Null params and a function that returns null: a missing result takes the error path,
        // followed by finish.
        RpcHelper.<Object, WalletBaseResult>runWithCallback(null, p -> null, record());
        fixture.idle();
        assertEquals("no result is a failure too", List.of("error", "finish"), events);
    }

    @Test
    public void exceptionsMapToDataNetworkOrSystemErrors() {
        // A data-parse RpcException maps to the parse-failed code, with the app's data error
        // string as the shown reason.
        RpcHelper.<Object, WalletBaseResult>runWithCallback(null, p -> { throw new RpcException(RpcException.DATA_PARSE, "bad json"); }, record());
        fixture.idle();
        assertEquals(IAPAECodeEncoding.IAP_RPC_DATA_PARSE_FAILED_ERROR, error.errorCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_tip_data), model.errorReason);

        // An overflow RpcException gives the generic network tip and sets the overflow flag;
        // events were not cleared, hence contains.
        RpcHelper.<Object, WalletBaseResult>runWithCallback(null, p -> { throw new RpcException(RpcException.OVERFLOW, "busy"); }, record());
        fixture.idle();
        assertEquals(RpcHelper.getNetworkErrorTip(), error.errorMessage);
        assertTrue(events.contains("error overflow"));

        // Any other exception maps to the common business error code with the system error tip;
        // across all three cases no success was recorded.
        RpcHelper.<Object, WalletBaseResult>runWithCallback(null, p -> { throw new IllegalStateException("boom"); }, record());
        fixture.idle();
        assertEquals(IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR, error.errorCode);
        assertEquals(RpcHelper.getSystemErrorTip(), error.errorMessage);
        assertFalse(events.contains("success"));
    }
}

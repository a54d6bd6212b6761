/*
 * Feeds failed refresh results into the TransitCodeBizState singleton and checks whether it picks
 * a panel (stateCode 200) or an alert (stateCode 100), and which one. failWith resets the state,
 * sets the interceptor's business error and calls updateState with an IAPError carrying the given
 * code. The singleton is reset after each test too, so no state leaks into other tests.
 */
package com.alipay.wallethk.buscode.transitcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which panel or alert the page gets for each failure the SDK and the interceptor report. */
@RunWith(RobolectricTestRunner.class)
public class TransitCodeBizStateTest {
    private final TransitCodeBizState state = TransitCodeBizState.getInstance();

    @After
    public void tearDown() {
        state.reset();
    }

    private TransitCodeBizState failWith(String errorCode, HkTransitCodeBizError bizError) {
        state.reset();
        // The business error is set before updateState because for "8002" the choice rests on its
        // fields rather than on the code.
        state.bizError = bizError;
        state.updateState(new TransitCodeRefreshResult(new IAPError(errorCode, "")));
        return state;
    }

    private static HkTransitCodeBizError biz() {
        return new HkTransitCodeBizError("8002", "");
    }

    private void assertPanel(int code, TransitCodeBizState s) {
        assertEquals(200, s.stateCode);
        assertEquals(code, s.panelInfo.code);
        assertTrue(s.isUnavailable());
    }

    @Test
    public void serverStatusPicksPanelOrAlert() {
        HkTransitCodeBizError frozen = biz();
        // For "8002": disabled gives panel 1001, pause 1003, arrears the actionable panel 1002
        // with the count in its message, and unaffordable the alert 1005.
        frozen.signStatus = "disabled";
        assertPanel(1001, failWith("8002", frozen));

        HkTransitCodeBizError paused = biz();
        paused.signStatus = "pause";
        assertPanel(1003, failWith("8002", paused));

        HkTransitCodeBizError arrears = biz();
        arrears.inArrear = true;
        arrears.arrearNum = "3";
        assertPanel(1002, failWith("8002", arrears));
        assertTrue(state.panelInfo.actionable);
        assertTrue(state.panelInfo.message.contains("3"));

        HkTransitCodeBizError poor = biz();
        poor.affordable = false;
        failWith("8002", poor);
        assertEquals(100, state.stateCode);
        assertEquals(1005, state.alertInfo.code);
    }

    @Test
    public void sdkErrorCodePicksPanelOrAlert() {
        failWith("8004", null);
        assertEquals(100, state.stateCode);
        assertEquals(1004, state.alertInfo.code);

        // Codes "9", "13" and "16" all give the same network panel, 1006.
        for (String network : new String[] {"9", "13", "16"}) {
            assertPanel(1006, failWith(network, null));
        }
        assertPanel(1000, failWith("8001", null));
        assertPanel(1000, failWith("AE0501", null));

        // "8007" sets neither a panel nor an alert.
        failWith("8007", null);
        assertNull(state.panelInfo);
        assertNull(state.alertInfo);

        // A result with a code and no error leaves the code available.
        state.updateState(new TransitCodeRefreshResult("code", 5));
        assertFalse(state.isUnavailable());
    }
}

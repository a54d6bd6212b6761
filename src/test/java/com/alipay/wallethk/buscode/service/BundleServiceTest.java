/*
 * Exercises the bus-code service that the loaded bundles register, reached through the framework's
 * service lookup and backed by the server replacement's accounts. setUp loads the bundles, looks
 * the service up by its interface name and logs "alice" in through the fixture, so every test runs
 * with that user signed in. The tests check the pinned shortcut and the FAQ route from its dialog,
 * that a trip push older than the held one is dropped, and what the arrears query reports for the
 * account's values at the time of each query.
 */
package com.alipay.wallethk.buscode.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.wallethk.buscode.service.BuscodeService;
import com.alipay.mobile.wallethk.buscode.service.callback.TransitArrearCallback;
import com.alipay.mobile.wallethk.buscode.service.model.TransitArrearDetail;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.shortcut.BuscodeShortCutHelper;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import walletserver.Account;
import walletserver.WalletServer;

/** What the bundle offers the host and other bundles: the shortcut, trip pushes and the arrears query. */
@RunWith(RobolectricTestRunner.class)
public class BundleServiceTest {
    /**
     * The rule wraps each test; its auth(), config() and idle() calls are how the tests set the
     * user, set config flags and drain posted work.
     */
    @Rule public final BundleFixture fixture = new BundleFixture();
    private BuscodeService service;

    @Before
    public void setUp() {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // Bundles must be loaded before the lookup below, since the service is only found once
        // they have registered it; the key is the interface's fully qualified name.
        context.loadBundles();
        service = context.findServiceByInterface(BuscodeService.class.getName());
        fixture.auth().login("alice");
    }

    @Test
    public void shortcutIsPinnedAndItsDialogLeadsToTheFaq() {
        // A set-up activity supplies the ShortcutManager from which the helper's pinned shortcut
        // is read back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BuscodeShortCutHelper.installShortcut();

        List<ShortcutInfo> pinned = host.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("Transit Code", pinned.get(0).getShortLabel().toString());
        // Only the end of the "source" extra is checked, so any prefix on the value still passes.
        assertTrue(pinned.get(0).getIntent().getStringExtra("source").endsWith("shortcut_transit"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the one that routes to the FAQ; fixture.idle() runs the posted
        // routing so the UrlRouter log entry exists before it is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        fixture.idle();
        assertTrue(ShadowLog.getLogsForTag("UrlRouter").get(0).msg.contains("support.example"));
    }

    @Test
    public void tripPushIsHeldAndAStalePushIgnored() {
        fixture.config("hk_mtr_enter_switch", "true");
        // The second push carries an older update time (1000 against 2000), so the held state must
        // stay TAPPED_IN at 2000 rather than take the later call.
        service.updateTripStatus("TAPPED_IN", 2_000L, Map.of("dataSource", "PUSH"));
        service.updateTripStatus("TAPPED_OUT", 1_000L, Map.of("dataSource", "PUSH"));
        assertEquals(TripStatus.TAPPED_IN, TripManager.getInstance().getTripInfo().status);
        assertEquals(2_000L, TripManager.getInstance().getTripInfo().updateTime);
    }

    @Test
    public void arrearsQueryAnswersTheAccountsArrears() {
        // The server replacement's record for alice; its fields are what the next arrears query
        // answers.
        Account account = WalletServer.get().account("alice");
        account.arrearNum = 2;
        account.arrearAmount = "12.40";
        account.balanceAmount = "2.00";
        // One slot per query, so callback(answer, 0) and callback(answer, 1) keep their results
        // apart.
        TransitArrearDetail[] answer = new TransitArrearDetail[2];
        service.queryTransitArrear(callback(answer, 0));
        // The count is zeroed after the first query is issued but before idle, and answer[0] must
        // still report 2, so the first query has already taken the account's values by now.
        account.arrearNum = 0;
        service.queryTransitArrear(callback(answer, 1));
        // Drains posted work so both callbacks have run before the slots are read.
        fixture.idle();

        assertEquals(2, answer[0].totalCount);
        assertEquals("12.40", answer[0].amount);
        assertEquals("2.00", answer[0].balanceAmount);
        assertTrue(answer[0].payUrl.contains("waitpay"));
        // With no arrears the answer has a count of 0 and no amount at all.
        assertEquals(0, answer[1].totalCount);
        assertNull(answer[1].amount);
    }

    /**
     * A success is stored in answer[slot]; a failure throws AssertionError carrying the error
     * reason, so the test fails at once instead of later on a null slot.
     */
    private static TransitArrearCallback callback(TransitArrearDetail[] answer, int slot) {
        return new TransitArrearCallback() {
            @Override
            public void onSuccess(TransitArrearDetail detail) {
                answer[slot] = detail;
            }

            @Override
            public void onFailed(ErrorInteractionModel errorInteractionModel) {
                throw new AssertionError(errorInteractionModel.errorReason);
            }
        };
    }
}

/*
 * Drives the transit code settings page as a user would, against the server replacement's account
 * for "u-setting". setUp logs the user in, drops the locally cached sign status, sets the server
 * account to "normal" and registers and starts a host micro application that the page belongs to;
 * tearDown finishes it. Each test adjusts the account or the server failure, opens the page, taps
 * its action button or dialog buttons and checks the page text, the server-side sign status, and
 * the toasts and logs left behind. Every helper that acts ends by idling the main looper, so
 * posted work and the click guard are both past before anything is checked.
 */
package com.alipay.wallethk.buscode.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.antui.tablelist.AUSingleTitleListItem;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import walletserver.Account;
import walletserver.WalletServer;

/** The service settings page against the server replacement, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class BuscodeSettingTest {
    /**
     * Id under which HostApp is registered and started; open() passes it in the intent so the page
     * runs inside that app.
     */
    private static final String APP_ID = "setting-test";
    @Rule public final BundleFixture fixture = new BundleFixture();
    private MicroApplicationContext context;
    private Account account;
    private BuscodeSettingActivity page;

    /** The host app the page runs in (the alerts go on its top activity). */
    public static class HostApp extends ActivityApplication {
        /**
         * Only the entry class matters; the lifecycle callbacks do nothing, so starting and
         * finishing the app changes nothing else.
         */
        @Override public String getEntryClassName() { return BuscodeSettingActivity.class.getName(); }
        @Override public void onCreate(Bundle bundle) { }
        @Override public void onStart() { }
        @Override public void onRestart(Bundle bundle) { }
        @Override public void onStop() { }
        @Override public void onDestroy(Bundle bundle) { }
    }

    @Before
    public void setUp() {
        context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        fixture.auth().login("u-setting");
        // Drops a sign status cached by an earlier test; the suspend test later reads the cached
        // value back through getSigned().
        BuscodeBizUtil.clearSigned();
        account = WalletServer.get().account("u-setting");
        account.signStatus = "normal";
        context.registerApplication(APP_ID, HostApp.class);
        // Started before any page opens and finished under the same id in tearDown.
        context.startApp(null, APP_ID, null);
    }

    @After
    public void tearDown() {
        context.finishApp(null, APP_ID, null);
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuscodeSettingActivity.class)
                .putExtra(MicroApplication.EXTRA_APP_ID, APP_ID);
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the status query answer and the views update.
        page = Robolectric.buildActivity(BuscodeSettingActivity.class, intent).setup().get();
        idle();
    }

    /** Runs what is posted and lets the click guard's 500 ms pass. */
    private void idle() {
        // Advancing the clock a full second clears the 500 ms guard, so two taps in a row both
        // register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String status() {
        return ((TextView) page.findViewById(R.id.card_status_content)).getText().toString();
    }

    private TextView actionButton() {
        return page.findViewById(R.id.action_button);
    }

    private AlertDialog tapAction() {
        actionButton().performClick();
        idle();
        // If the tap shows no alert, this is the last alert shown earlier, or null when none was.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private boolean clearedSdkCache() {
        // The "TransitCode" tag carries the SDK's cache-clearing entry; callers clear the log
        // first so an older entry cannot match.
        return ShadowLog.getLogsForTag("TransitCode").stream().anyMatch(l -> l.msg.contains("clear transit offline data cache"));
    }

    @Test
    public void suspendAsksThenSuspendsOnTheServer() {
        // The user chose the child ticket; the ticket row names it once the server answers.
        fixture.config("hk_BuscodeMultiTicketSwitch", "true");
        // Dropping the loaded tickets makes the page fetch the account's ticket type "02", which
        // the ticket row then shows as Child.
        TicketManager.getInstance().release();
        account.ticketType = "02";
        open();
        assertEquals("In use", status());
        assertEquals("Suspend", actionButton().getText().toString());
        AUSingleTitleListItem ticketRow = page.findViewById(R.id.buscode_ticket_setting);
        assertEquals(View.VISIBLE, ticketRow.getVisibility());
        assertTrue(((TextView) ticketRow.getChildAt(1)).getText().toString().startsWith("Child"));

        // From here on the log holds only what the suspend leaves.
        ShadowLog.clear();
        AlertDialog ask = tapAction();
        assertEquals("Suspend the Transit Code?", shadowOf(ask).getTitle().toString());
        // The question alone changes nothing on the server; only the positive button suspends.
        assertEquals("normal", account.signStatus);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("pause", account.signStatus);
        assertEquals("Suspended", status());
        assertEquals("Enable service", actionButton().getText().toString());
        // Once suspended, the ticket row is hidden, and the cached sign status and SDK cache are
        // updated as well.
        assertEquals(View.GONE, ticketRow.getVisibility());
        assertEquals("pause", BuscodeBizUtil.getSigned());
        assertTrue(clearedSdkCache());
    }

    @Test
    public void enableReopensASuspendedCode() {
        account.signStatus = "pause";
        open();
        assertEquals("Suspended", status());
        assertEquals("Enable service", actionButton().getText().toString());

        // Enabling needs no question dialog: one tap and an idle bring the server back to
        // "normal".
        actionButton().performClick();
        idle();
        assertEquals("normal", account.signStatus);
        assertEquals("In use", status());
        assertEquals("Suspend", actionButton().getText().toString());
    }

    @Test
    public void unpaidTripsStopTheSuspendAndOfferToPay() {
        // Two unpaid trips replace the suspend question with the arrears alert, whose title
        // carries the count.
        account.arrearNum = 2;
        open();
        AlertDialog arrears = tapAction();
        assertEquals("You have 2 unpaid trip(s)", shadowOf(arrears).getTitle().toString());
        assertEquals("Pay now", arrears.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(arrears, DialogInterface.BUTTON_POSITIVE);
        // Paying only routes to the wait-pay page; the code stays in use on the server and on the
        // page.
        assertTrue(ShadowLog.getLogsForTag("UrlRouter").stream().anyMatch(l -> l.msg.endsWith("/misc/waitpay")));
        assertEquals("normal", account.signStatus);
        assertEquals("In use", status());
    }

    @Test
    public void failedStatusQueryShowsTheErrorDialogThatClosesThePage() {
        // Set before open(), so the page's first status query fails.
        WalletServer.get().failure = "SYSTEM_ERROR";
        open();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unknown", shadowOf(error).getMessage().toString());
        // The error dialog offers only the positive button, and pressing it finishes the page.
        assertEquals(View.GONE, error.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertTrue(page.isFinishing());
    }

    @Test
    public void disabledCodeOffersTheFaq() {
        // A disabled code hides the action button, and the error shown offers the FAQ before
        // finishing the page.
        account.signStatus = "disabled";
        open();
        assertEquals(View.GONE, actionButton().getVisibility());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("View FAQ", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowLog.getLogsForTag("UrlRouter").stream().anyMatch(l -> l.msg.contains("scene=app_buscode_hk")));
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedSuspendLeavesTheCodeInUse() {
        open();
        // Set after open(), so the status query has succeeded and only the suspend call fails,
        // showing a toast and leaving "In use".
        WalletServer.get().failure = "SYSTEM_ERROR";
        tapAction();
        assertEquals("System busy, please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("In use", status());
    }
}

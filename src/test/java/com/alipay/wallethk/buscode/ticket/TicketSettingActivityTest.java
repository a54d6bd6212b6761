/*
 * Exercises the ticket-type chooser page against the types the server replacement returns. Each
 * test opens the page, optionally with a SET_TICKET_TYPE_SCENE extra, and reaches the page's own
 * adapter through the list's HeaderViewListAdapter wrapper, so rows can be rendered and tapped
 * directly. rows() turns the rendered rows into titles with "›" after a marked one, and current()
 * reads TicketManager's value/cabin pair, so a step can check both the list and the saved choice.
 * With no scene the page shows three types and saves a tap at once; in "SCENE_SIGN" it shows six
 * and keeps the user until confirm.
 */
package com.alipay.wallethk.buscode.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.util.TicketTypeListCache;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import walletserver.Account;
import walletserver.WalletServer;

/** The ticket-type chooser against the server's ticket types. */
@RunWith(RobolectricTestRunner.class)
public class TicketSettingActivityTest {
    @Rule public final BundleFixture fixture = new BundleFixture();
    private Account account;
    private ActivityController<TicketSettingActivity> page;
    private TicketSettingActivity activity;
    private TicketTypeListAdapter adapter;

    @Before
    public void setUp() {
        // The returned server account lets tests read what the page uploads into account.custom.
        account = fixture.ticketUser("chooser-user");
        idle();
        // With no cached list, the page loads the types from the server.
        TicketTypeListCache.saveCache(null); // a first visit: nothing cached yet
    }

    /** Runs what is due, then lets time pass beyond the click guard's 500 ms. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void open(String scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketSettingActivity.class);
        if (scene != null) {
            intent.putExtra("SET_TICKET_TYPE_SCENE", scene);
        }
        // The controller is kept so a test can recreate the activity; bindPage then reads the new
        // instance.
        page = Robolectric.buildActivity(TicketSettingActivity.class, intent).setup();
        bindPage();
    }

    private void bindPage() {
        // After a recreate this is a new activity with its own list and adapter, which is why both
        // are looked up again here.
        activity = page.get();
        idle();
        ListView list = activity.findViewById(R.id.ticket_type_listView);
        adapter = (TicketTypeListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View row(int position) {
        // No recycled view is passed, so each call builds a row from the adapter's current state.
        return adapter.getView(position, null, (ViewGroup) activity.findViewById(R.id.ticket_type_listView));
    }

    /** Row titles, a "›" after the marked one. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewGroup row = (ViewGroup) row(i);
            // The title is the first child of the row's first child; the mark is the row's second
            // child, visible only on the chosen row.
            String title = ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString();
            titles.add(title + (row.getChildAt(1).getVisibility() == View.VISIBLE ? " ›" : ""));
        }
        return titles;
    }

    private void tap(int position) {
        row(position).performClick();
        idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static String current() {
        return TicketManager.getInstance().getCurrentTicketType().getValue() + "/"
                + TicketManager.getInstance().getCurrentTicketType().getCabinType();
    }

    private View confirmButton() {
        return activity.findViewById(R.id.confirm_button);
    }

    @Test
    public void listsTheServersTypesAndChoosingOneSavesAndUploadsIt() {
        open(null);

        // Before any choice Adult is marked and no confirm button is shown.
        assertEquals(List.of("Adult ›", "Child", "Elderly"), rows());
        assertEquals(View.GONE, confirmButton().getVisibility());

        // Tapping Child (row 1) saves "02/00" at once, uploads "02" to the account's custom data
        // and leaves the page open.
        tap(1);

        assertEquals(List.of("Adult", "Child ›", "Elderly"), rows());
        assertEquals("02/00", current());
        assertEquals("02", account.custom.get("HK_TRANSIT_TICKET_TYPE"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signSceneKeepsTheUserUntilConfirmAndFirstClassNeedsConsent() {
        open("SCENE_SIGN");
        // In the sign scene the six rows include the first-class cabins.
        assertEquals("all cabins are offered", 6, adapter.getCount());
        activity.onBackPressed();
        assertFalse("back does nothing", activity.isFinishing());

        // A first-class row asks for consent: the type stays "01/00" until the positive button,
        // then becomes "02/01".
        tap(3); // Child (First Class)
        assertEquals("01/00", current());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("02/01", current());
        assertTrue(confirmButton().isEnabled());

        // Confirm starts the main code page and finishes the chooser.
        confirmButton().performClick();
        assertEquals("com.alipay.wallethk.buscode.main.BuscodeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signSceneSurvivesRecreationAndAsksForFirstClassBeforeAnyChoice() {
        open("SCENE_SIGN");
        // The confirm button is still visible on the recreated page, so the sign scene survived
        // recreation.
        page.recreate();
        bindPage();
        assertEquals(View.VISIBLE, confirmButton().getVisibility());

        // With no selected type, a tap on Adult First Class (row 1) must still show the consent
        // dialog and leave the type at "01/00".
        adapter.selectedType = null;
        tap(1); // Adult (First Class)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("01/00", current());
    }

    @Test
    public void serverErrorShowsTheErrorViewAndRetryReloads() {
        // The failed load shows the error view: its second child names the code and its fourth is
        // the retry text.
        WalletServer.get().failure = "SYSTEM_BUSY";
        open(null);

        ViewGroup errorView = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertTrue(((TextView) errorView.getChildAt(1)).getText().toString().contains("SYSTEM_BUSY"));
        TextView retry = (TextView) errorView.getChildAt(3);
        assertEquals(activity.getString(R.string.buscode_ticket_type_retry), retry.getText().toString());

        // Clearing the failure before the retry lets the reload bring back the three types and
        // hide the error view.
        WalletServer.get().failure = null;
        retry.performClick();
        idle();

        assertEquals(3, adapter.getCount());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void changingTheTypeWhileTappedInFirstShowsTheJourneyAlert() {
        // While tapped in, choosing row 2 first shows the journey alert; leaving the gate taps the
        // trip out but keeps "01/00" until the eligibility notice is accepted, giving "03/00".
        TripManager.getInstance().updateUserData(new TripInfo(TripStatus.TAPPED_IN, 100, "RPC"));
        open(null);

        tap(2);
        assertEquals(activity.getString(R.string.ticketJourneyAlertTitle),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE); // "I have left the gate"
        assertEquals(TripStatus.TAPPED_OUT, TripManager.getInstance().getTripInfo().status);
        assertEquals("01/00", current());
        press(DialogInterface.BUTTON_POSITIVE); // the eligibility notice

        assertEquals("03/00", current());
    }
}

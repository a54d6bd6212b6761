/*
 * Checks the ticket page, which shows the current ticket type and a first-class switch, against
 * TicketManager's state. setUp creates a ticket user through the fixture, switches to type "02"
 * with cabin "00" and builds the page, idling after each step so the ticket load and the switch
 * finish before the page reads them. State is read back through cabin() as value/cabin, and the
 * switch is changed with the press state set, so the page treats the change as a tap.
 */
package com.alipay.wallethk.buscode.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The ticket page: current ticket type, first-class switch, opening the chooser. */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {
    @Rule public final BundleFixture fixture = new BundleFixture();
    private TicketActivity activity;
    private CompoundButton firstClass;

    @Before
    public void setUp() {
        fixture.ticketUser("page-user");
        idle();
        // Both tests start from Child in standard cabin, "02/00", with the switch off.
        TicketManager.getInstance().switchTicketType("02", "00");
        idle();
        activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        firstClass = activity.findViewById(R.id.sv_fare_type_switch);
    }

    /** Runs what is due, then lets time pass beyond the click guard's 500 ms. */
    private static void idle() {
        // 600 ms is past the 500 ms guard, so back-to-back presses each count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A user's tap on the switch (a programmatic change is ignored by the page). */
    private void tapFirstClass(boolean on) {
        firstClass.setPressed(true);
        // The check changes between setPressed(true) and setPressed(false), so the view is
        // released afterwards as after a real tap.
        firstClass.setChecked(on);
        firstClass.setPressed(false);
        idle();
    }

    private static void press(int button) {
        // Acts on whichever dialog is newest, which is the one the last step opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    private static String cabin() {
        TicketType type = TicketManager.getInstance().getCurrentTicketType();
        return type.getValue() + "/" + type.getCabinType();
    }

    @Test
    public void showsTheTicketTypeAndSwitchesFirstClassAfterConfirming() {
        assertEquals("Child", ((TextView) activity.findViewById(R.id.tv_ticket_type_status)).getText().toString());
        assertFalse(firstClass.isChecked());

        tapFirstClass(true);
        // Turning first class on shows a confirmation first; the cabin stays "00" until it is
        // accepted.
        assertEquals("asks first", "02/00", cabin());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse("declining turns the switch back off", firstClass.isChecked());
        assertEquals("02/00", cabin());

        tapFirstClass(true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("02/01", cabin());

        // Turning the switch off takes effect at once, back to "00".
        tapFirstClass(false);
        assertEquals("off needs no confirmation", "02/00", cabin());

        // Tapping the ticket type row starts the chooser, read from the application's queue of
        // started activities.
        activity.findViewById(R.id.rl_ticket_type_item).performClick();
        assertEquals(TicketSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whileTappedInFirstClassGoesThroughTheJourneyAlertAndEndsWithTheTrip() {
        // A tapped-in trip at time 100 puts the journey alert in front of the first-class
        // confirmation.
        TripManager.getInstance().updateUserData(new TripInfo(TripStatus.TAPPED_IN, 100, "RPC"));

        tapFirstClass(true);
        assertEquals(activity.getString(R.string.ticketJourneyAlertMsg),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse("cancel restores the switch", firstClass.isChecked());
        assertEquals(TripStatus.TAPPED_IN, TripManager.getInstance().getTripInfo().status);

        tapFirstClass(true);
        // Two dialogs follow one another: the journey alert ends the trip, then the seat notice
        // applies the cabin.
        press(DialogInterface.BUTTON_POSITIVE); // "I have left the gate": the trip ends from the app
        assertEquals(TripStatus.TAPPED_OUT, TripManager.getInstance().getTripInfo().status);
        press(DialogInterface.BUTTON_POSITIVE); // the seat notice
        assertEquals("02/01", cabin());
        assertTrue(firstClass.isChecked());

        // A trip that goes from tapped in to tapped out puts the user back in standard class.
        TripManager.getInstance().updateUserData(new TripInfo(TripStatus.TAPPED_IN, 200, "RPC"));
        TripManager.getInstance().updateUserData(new TripInfo(TripStatus.TAPPED_OUT, 300, "RPC"));
        // The trip's tap-out is handled through posted work, so idle runs it before the cabin and
        // the switch are checked.
        idle();
        assertEquals("02/00", cabin());
        assertFalse(firstClass.isChecked());
    }
}

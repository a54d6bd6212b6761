/*
 * Robolectric tests that drive the ticket and trip manager singletons through a BundleFixture,
 * which supplies config switches, signed-in users and their server-side Account. The managers are
 * shared singletons, so signedUser and the trip test drop observers and call release() before use;
 * this keeps state from an earlier user or test from leaking in. The ticket tests check four
 * things: a switched ticket type persists per user in encrypted preferences and reaches the
 * account, only real changes notify observers, one removal drops every copy of an observer, and
 * removal works from inside a notification. The trip test checks which updates observers hear.
 */
package com.alipay.wallethk.buscode.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import walletserver.Account;

/** Ticket and trip managers on the user's storage and the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserDataManagersTest {
    /**
     * As an instance-field rule it is applied anew for each test method, since JUnit 4 builds a
     * new test instance per method.
     */
    @Rule public final BundleFixture fixture = new BundleFixture();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with both config keys set to "true" before
        // any manager call.
        fixture.config("hk_BuscodeMultiTicketSwitch", "true");
        fixture.config("hk_mtr_enter_switch", "true");
    }

    /** Logs a signed user in and loads the ticket manager for them like the bundle does. */
    private Account signedUser(String userId) {
        Account account = fixture.signedUser(userId);
        // Observers left by an earlier user or test are dropped first, then release() discards the
        // loaded ticket data. The first test shows the effect: after signing in u2 the current
        // type is the default again, and signing u1 back in restores "02/00".
        TicketManager.getInstance().clearObservers();
        TicketManager.getInstance().release();
        // idle() runs before returning, so callers can assert right after signing in.
        fixture.idle();
        return account;
    }

    /**
     * Joins value and cabin type with a slash, so value "03" with cabin "01" reads "03/01".
     */
    private static String current() {
        TicketType type = TicketManager.getInstance().getCurrentTicketType();
        return type.getValue() + "/" + type.getCabinType();
    }

    @Test
    public void chosenTicketTypeIsStoredEncryptedPerUserAndUploaded() throws Exception {
        Account account = signedUser("u1");
        assertEquals("01/00", current());

        TicketManager.getInstance().switchTicketType("02", "00");
        fixture.idle();

        assertEquals("02/00", current());
        assertEquals("02", account.custom.get("HK_TRANSIT_TICKET_TYPE"));
        Context context = RuntimeEnvironment.getApplication();
        // The preference file name ends with the user id, which keeps one user's choice apart from
        // another's on the same device.
        String stored = SharedPreferencesManager.getInstance(context, "hk_buscode_ticket_u1").getString("KEY_CURRENT_TICKET_TYPE", null);
        // The stored text must not contain the plain JSON key, yet decrypting it with the same
        // encryptor yields "value":"02", so the type is written encrypted.
        assertFalse(stored, stored.contains("\"value\""));
        assertTrue(TaobaoSecurityEncryptor.decrypt(context, stored).contains("\"value\":\"02\""));
        // Reading with a default of true means this passes only if the flag was actually written
        // as false.
        assertFalse(SharedPreferencesManager.getInstance(context, "hk_buscode_ticket_u1").getBoolean("SHOULD_UPLOAD", true));

        // Another user on the same phone starts from the default; the first user's choice comes back.
        signedUser("u2");
        assertEquals("01/00", current());
        signedUser("u1");
        assertEquals("02/00", current());
    }

    @Test
    public void switchMatchesValueAndCabinAndCabinSwitchKeepsTheValue() {
        signedUser("u3");
        List<TicketType> seen = new ArrayList<>();
        UserDataObserver<TicketType> observer = seen::add;
        TicketManager.getInstance().addObserver(observer);

        // Only the first call changes state: "09" is not a known type and the repeated "03"/"00"
        // equals the current type, so observers hear one update.
        TicketManager.getInstance().switchTicketType("03", "00");
        TicketManager.getInstance().switchTicketType("09", "00");
        TicketManager.getInstance().switchTicketType("03", "00");
        assertEquals("unknown or unchanged types change nothing", 1, seen.size());

        // A cabin switch keeps the value "03" and changes only the cabin, which also changes the
        // display name; each of the two cabin switches notifies, bringing the count to 3.
        TicketManager.getInstance().switchCabinType("01");
        assertEquals("03/01", current());
        assertEquals("Elderly (First Class)", TicketManager.getInstance().getCurrentTicketType().getName());
        TicketManager.getInstance().switchCabinType("00");
        assertEquals("03/00", current());
        assertEquals(3, seen.size());
    }

    @Test
    public void removeObserverDropsEveryCopyAndMayRunFromAnUpdate() {
        List<TicketType> seen = new ArrayList<>();
        UserDataObserver<TicketType> observer = seen::add;
        // The same observer is registered three times; one removeObserver call must drop every
        // copy, so the following notification reaches nothing.
        TicketManager.getInstance().addObserver(observer);
        TicketManager.getInstance().addObserver(observer);
        TicketManager.getInstance().addObserver(observer);
        TicketManager.getInstance().removeObserver(observer);

        TicketManager.getInstance().notifyObservers(new TicketType());

        assertTrue(seen.isEmpty());

        // This observer removes itself from inside onDataUpdated, and the observer registered
        // after it must still get the same notification. Notification therefore has to tolerate
        // the list changing mid-loop without skipping an observer or throwing.
        UserDataObserver<TicketType> once = new UserDataObserver<TicketType>() {
            @Override public void onDataUpdated(TicketType type) { TicketManager.getInstance().removeObserver(this); }
        };
        TicketManager.getInstance().addObserver(once);
        TicketManager.getInstance().addObserver(observer);
        TicketManager.getInstance().notifyObservers(new TicketType());
        assertEquals("the observer after one that leaves still hears the update", 1, seen.size());
    }

    @Test
    public void tripUpdatesNeedNewerTimesExceptManualAndRepeatedTapFixPushes() {
        // Logs in without signedUser, then resets the trip manager singleton by hand in the same
        // way.
        fixture.auth().login("trip-user");
        TripManager trips = TripManager.getInstance();
        trips.clearObservers();
        trips.release();
        List<String> seen = new ArrayList<>();
        // Each heard update is recorded as status@time from previous status, e.g. "TAPPED_OUT@100
        // from TAPPED_IN".
        UserDataObserver<TripInfo> observer = info -> seen.add(info.status + "@" + info.updateTime + " from " + info.lastStatus);
        trips.addObserver(observer);

        // Four of the seven updates are heard: the RPC at 100, the RPC with a new status at the
        // same time 100, the PUSH at 200 and the repeated NEED_TAP_FIX PUSH at 300. The PUSH at 50
        // and the APP update at 0 are older than 100 and not heard. The RPC at 400 is not heard
        // although its time is the newest.
        trips.updateUserData(new TripInfo(TripStatus.TAPPED_IN, 100, "RPC"));
        trips.updateUserData(new TripInfo(TripStatus.TAPPED_OUT, 100, "RPC"));
        trips.updateUserData(new TripInfo(TripStatus.TAPPED_OUT, 50, "PUSH"));
        trips.updateUserData(new TripInfo(TripStatus.TAPPED_OUT, 0, "APP"));
        trips.updateUserData(new TripInfo(TripStatus.NEED_TAP_FIX, 200, "PUSH"));
        trips.updateUserData(new TripInfo(TripStatus.NEED_TAP_FIX, 300, "PUSH"));
        trips.updateUserData(new TripInfo(TripStatus.NEED_TAP_FIX, 400, "RPC"));

        assertEquals(List.of("TAPPED_IN@100 from null", "TAPPED_OUT@100 from TAPPED_IN",
                "NEED_TAP_FIX@200 from TAPPED_OUT", "NEED_TAP_FIX@300 from NEED_TAP_FIX"), seen);
        // The held trip info keeps status NEED_TAP_FIX, yet its lastStatus reads null, while the
        // infos heard by the observer carried a previous status.
        assertEquals(TripStatus.NEED_TAP_FIX, trips.getTripInfo().status);
        assertNull(trips.getTripInfo().lastStatus);
    }
}

/*
 * Loads the bundle into the framework context before each test, then checks four things through
 * that context: the service the bundle registers, that the cached sign status follows the
 * logged-in user, which page a start without params opens, and what a logout undoes. The fixture
 * rule runs RPCs in place and resets the server around each test.
 */
package com.alipay.wallethk.buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.wallethk.buscode.service.BuscodeService;
import com.alipay.wallethk.buscode.main.BuscodeLandingActivity;
import com.alipay.wallethk.buscode.service.BuscodeServiceImpl;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundle as the host framework loads it: its registration, per-user state and logout. */
@RunWith(RobolectricTestRunner.class)
public class HostFrameworkTest {
    @Rule public final BundleFixture fixture = new BundleFixture();
    private final MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();

    @Before
    public void setUp() {
        // Runs before every test so that the bundle's service and app are registered, which the
        // lookups and startApp calls below depend on.
        context.loadBundles();
    }

    @Test
    public void registrationHandsOutTheBundleService() {
        // Looks the service up by the public abstract class's name, and checks that the bundle's
        // own implementation is the one returned.
        assertTrue(context.<Object>findServiceByInterface(BuscodeService.class.getName()) instanceof BuscodeServiceImpl);
    }

    @Test
    public void signStatusIsKeptPerUser() {
        fixture.auth().login("alice");
        BuscodeBizUtil.setSigned("normal");
        // Logging in as another user hides alice's cached status instead of sharing it, and
        // logging alice back in brings it back.
        fixture.auth().login("bob");
        assertNull(BuscodeBizUtil.getSigned());
        fixture.auth().login("alice");
        assertEquals("normal", BuscodeBizUtil.getSigned());
    }

    @Test
    public void startWithoutParamsOpensTheLandingPage() {
        fixture.auth().login("carol");
        // A null params Bundle is the case under test, and the opened page is read from the shadow
        // application's queue of started intents.
        context.startApp(null, "85200098", null);
        assertEquals(BuscodeLandingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFinishesTheAppAndClearsSignStatusAndManagers() {
        fixture.auth().login("alice");
        BuscodeBizUtil.setSigned("normal");
        context.startApp(null, "85200098", new Bundle());
        // Starting the app marks the ticket manager as released, so the false checks after logout
        // show that logout changed it.
        assertTrue(TicketManager.getInstance().released);

        fixture.auth().logout();
        // The logout's effects are delivered on the main looper, so they take place only once it
        // is idled before the checks.
        fixture.idle();

        assertNull(context.findAppById("85200098"));
        assertNull(BuscodeBizUtil.getSigned());
        assertFalse(TicketManager.getInstance().released);
        assertFalse(TripManager.getInstance().released);
    }
}

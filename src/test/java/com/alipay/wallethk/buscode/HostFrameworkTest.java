package com.alipay.wallethk.buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.wallethk.buscode.service.BuscodeService;
import com.alipay.wallethk.buscode.service.BuscodeServiceImpl;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executor;

import walletserver.WalletServer;

/** The bundle as the host framework loads it: its registration, per-user state and logout. */
@RunWith(RobolectricTestRunner.class)
public class HostFrameworkTest {
    private final MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    private final AuthService auth = context.findServiceByInterface(AuthService.class.getName());
    private Executor rpcExecutor;

    @Before
    public void setUp() {
        rpcExecutor = RpcRunner.executor;
        RpcRunner.executor = Runnable::run;
        WalletServer.get().reset();
        context.loadBundles();
    }

    @After
    public void tearDown() {
        RpcRunner.executor = rpcExecutor;
        TicketManager.getInstance().clearObservers();
        auth.logout();
    }

    @Test
    public void registrationHandsOutTheBundleService() {
        assertTrue(context.<Object>findServiceByInterface(BuscodeService.class.getName()) instanceof BuscodeServiceImpl);
    }

    @Test
    public void signStatusIsKeptPerUser() {
        auth.login("alice");
        BuscodeBizUtil.setSigned("normal");
        auth.login("bob");
        assertNull(BuscodeBizUtil.getSigned());
        auth.login("alice");
        assertEquals("normal", BuscodeBizUtil.getSigned());
    }

    @Test
    public void logoutBroadcastClearsSignStatusAndResetsManagers() {
        auth.login("alice");
        BuscodeBizUtil.setSigned("normal");
        TicketManager.getInstance().release();
        TripManager.getInstance().release();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alipay.security.logout"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", BuscodeBizUtil.getSigned());
        assertFalse(TicketManager.getInstance().released);
        assertFalse(TripManager.getInstance().released);
    }
}

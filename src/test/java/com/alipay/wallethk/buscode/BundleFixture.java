package com.alipay.wallethk.buscode;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipay.iap.android.common.task.AsyncTaskExecutor;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import walletserver.Account;
import walletserver.TransitCertificateRpcFacadeImpl;
import walletserver.WalletServer;

/**
 * The bundle's test setup: RPCs run in place, a fresh server and a clear click guard (it is static, while the
 * clock restarts in each test); afterwards what is due on the main looper runs, config keys set here are cleared,
 * the ticket and trip managers are reset, the user logs out and the RPC and background executors come back.
 */
public class BundleFixture extends ExternalResource {
    /**
     * Keys set through config. They are cleared in after, so no switch leaks into the next test.
     */
    private final Set<String> configKeys = new HashSet<>();
    private Executor rpcExecutor;
    private Executor asyncExecutor;

    @Override
    protected void before() throws ReflectiveOperationException {
        // The executor is saved before it is replaced, so after can put it back.
        rpcExecutor = RpcRunner.executor;
        RpcRunner.executor = Runnable::run;
        WalletServer.get().reset();
        Field lastClick = Utilz.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE keeps now minus lastClickTime from overflowing. For any clock at
        // or above zero the gap is at least 2^62 ms, so the first tap is never a fast click.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    @Override
    protected void after() {
        idle(); // lets pending calls finish, or the next test's calls wait behind them
        // Saving null is how the keys set in this test are cleared.
        configKeys.forEach(key -> new ConfigService().saveConfig(key, null));
        TicketManager.getInstance().clearObservers();
        TripManager.getInstance().clearObservers();
        auth().logout();
        idle(); // the logout broadcast finishes an app a test started
        RpcRunner.executor = rpcExecutor;
        // Set only once offlineCodes has swapped the background executor. Otherwise the executor
        // is left alone.
        if (asyncExecutor != null) {
            AsyncTaskExecutor.getInstance().setExecutor(asyncExecutor);
        }
    }

    public AuthService auth() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
    }

    /** Sets a config key for this test only. */
    public void config(String key, String value) {
        configKeys.add(key);
        new ConfigService().saveConfig(key, value);
    }

    /** Logs in a user whom the server and the bundle's cache both know as signed. */
    public Account signedUser(String userId) {
        Account account = WalletServer.get().account(userId);
        account.signStatus = "normal";
        auth().login(userId);
        // The server account and the bundle's cached status are kept separately, so both are set
        // to normal.
        BuscodeBizUtil.setSigned("normal");
        return account;
    }

    /**
     * Sets up for transit codes: a fixed clock, background tasks run in place (their results still arrive through the
     * main looper) and no network, so no silent certificate update runs after each code. Returns the certificate server.
     */
    public TransitCertificateRpcFacadeImpl offlineCodes() {
        // A fixed clock, so times in the codes do not depend on when the test runs.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        // Saved so that after can restore it.
        asyncExecutor = AsyncTaskExecutor.getInstance().getExecutor();
        AsyncTaskExecutor.getInstance().setExecutor(Runnable::run);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        return (TransitCertificateRpcFacadeImpl) WalletServer.get().facade(TransitCertificateRpcFacade.class);
    }

    /**
     * Logs in a signed user with multi-ticket, first class and trip status on, and sets the ticket and trip managers up
     * again for them.
     */
    public Account ticketUser(String userId) {
        Account account = signedUser(userId);
        config("hk_BuscodeMultiTicketSwitch", "true");
        config("hk_BuscodeCabinSwitch", "true");
        config("hk_mtr_enter_switch", "true");
        // Cleared and released after the switches above are set, so the managers start over under
        // them.
        TicketManager.getInstance().clearObservers();
        TicketManager.getInstance().release();
        TripManager.getInstance().clearObservers();
        TripManager.getInstance().release();
        return account;
    }

    public void idle() {
        // Runs only what is due now. Delayed messages stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

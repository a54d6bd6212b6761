package com.alipay.wallethk.buscode.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import walletserver.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class UserDataManagersTest {
    private final AuthService auth = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface(AuthService.class.getName());
    private Executor rpcExecutor;

    @Before
    public void setUp() {
        rpcExecutor = RpcRunner.executor;
        RpcRunner.executor = Runnable::run;
        WalletServer.get().reset();
        auth.login("alice");
        BuscodeBizUtil.setSigned("normal");
    }

    @After
    public void tearDown() {
        TicketManager.getInstance().clearObservers();
        RpcRunner.executor = rpcExecutor;
        auth.logout();
    }

    @Test
    public void ticketTypeIsStoredEncryptedUploadedAndReloaded() throws Exception {
        TicketManager manager = TicketManager.getInstance();
        manager.release();
        shadowOf(Looper.getMainLooper()).idle();
        List<TicketType> heard = new ArrayList<>();
        UserDataObserver<TicketType> observer = heard::add;
        manager.addObserver(observer);

        manager.switchTicketType("02", "00");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("02", heard.get(0).getValue());
        assertEquals("02", WalletServer.get().account("alice").ticketType);
        Context app = RuntimeEnvironment.getApplication();
        String stored = app.getSharedPreferences("hk_buscode_ticket_alice", 0).getString("KEY_CURRENT_TICKET_TYPE", null);
        assertFalse(stored.contains("\"02\""));
        assertTrue(TaobaoSecurityEncryptor.decrypt(app, stored).contains("\"value\":\"02\""));

        manager.clearObservers();
        manager.release();
        assertEquals("02", manager.getCurrentTicketType().getValue());
    }

    @Test
    public void removingAnObserverDropsEveryEntryForIt() {
        TicketManager manager = TicketManager.getInstance();
        List<TicketType> heard = new ArrayList<>();
        UserDataObserver<TicketType> observer = heard::add;
        manager.addObserver(observer);
        manager.addObserver(observer);
        manager.removeObserver(observer);
        manager.notifyObservers(new TicketType());
        assertTrue(heard.isEmpty());
    }
}

/*
 * Handles the security logout broadcast in three steps. It wipes the locally stored bus code sign
 * status, closes the bus code app, and drops the observers registered with the ticket, trip and
 * seat type managers. This leaves no listener from the logged-out session attached.
 */
package com.alipay.wallethk.buscode.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.seat.SeatTypeManager;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.trip.TripManager;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class LogoutReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.alipay.security.logout".equals(intent.getAction())) {
            LoggerFactory.getTraceLogger().debug("LogoutReceiver",
                "receive logout broadcast, then clear user Buscode Sign-Status in local, and finish app");
            BuscodeBizUtil.clearSigned();

            // Finishing the app is wrapped so that a failure there is only logged, and the
            // observer clearing below still runs.
            try {
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().finishApp(null, "85200098",
                    null);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn("LogoutReceiver", "Exception finish buscode app", e);
            }

            TicketManager.getInstance().clearObservers();
            TripManager.getInstance().clearObservers();
            SeatTypeManager.getInstance().clearObservers();
        }
    }
}

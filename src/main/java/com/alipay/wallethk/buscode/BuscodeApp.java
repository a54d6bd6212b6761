/*
 * Entry point of the bus-code micro application. onCreate stores the launch bundle and releases
 * each of the ticket, trip and seat-type managers that is not marked released, and onDestroy
 * clears their observers. Each start or restart runs routeByScene, which reads to_scene and source
 * from the stored bundle and logs the source as a click. It then opens settings, installs a
 * shortcut, or opens the main or landing activity based on the scene and the user's sign status.
 * Most methods first let a non-null redirectTarget take over the call.
 */
package com.alipay.wallethk.buscode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.wallethk.buscode.main.BuscodeActivity;
import com.alipay.wallethk.buscode.main.BuscodeLandingActivity;
import com.alipay.wallethk.buscode.seat.SeatTypeManager;
import com.alipay.wallethk.buscode.setting.BuscodeSettingActivity;
import com.alipay.wallethk.buscode.shortcut.BuscodeShortCutHelper;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.SignStatusUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public class BuscodeApp extends ActivityApplication {
    public static ChangeQuickRedirect redirectTarget;
    private Bundle launchBundle;

    @Override
    public String getEntryClassName() {
        // No entry class is named; onStart and onRestart start activities through routeByScene
        // instead.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{bundle}, this, redirectTarget, false, "97", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored for the later onStart, whose routing reads its parameters.
        launchBundle = bundle;
        if (!TicketManager.getInstance().released) {
            TicketManager.getInstance().release();
        }

        if (!TripManager.getInstance().released) {
            TripManager.getInstance().release();
        }

        if (!SeatTypeManager.getInstance().released) {
            SeatTypeManager.getInstance().release();
        }
    }

    @Override
    public void onDestroy(Bundle bundle) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{bundle}, this, redirectTarget, false, "98", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared unconditionally, so the next onCreate sees released false and sets them up
        // again.
        TicketManager.getInstance().clearObservers();
        TripManager.getInstance().clearObservers();
        SeatTypeManager.getInstance().clearObservers();
    }

    @Override
    public void onRestart(Bundle bundle) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{bundle}, this, redirectTarget, false, "99", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new bundle replaces the old one before routing, so a relaunch is routed with its own
        // parameters.
        launchBundle = bundle;
        routeByScene();
    }

    @Override
    public void onStart() {
        if (redirectTarget != null && PatchProxy.proxy(new Object[0], this, redirectTarget, false, "100", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        routeByScene();
    }


    /**
     * Intentionally empty: nothing is released or rerouted when the app stops.
     */
    @Override
    public void onStop() {

    }

    private void routeByScene() {
        if (redirectTarget != null && PatchProxy.proxy(new Object[0], this, redirectTarget, false, "101", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An app started without params has no bundle; it routes with no scene and no source, and
        // launchActivity then forwards no extras.
        String toScene = launchBundle == null ? null : launchBundle.getString("to_scene", null);
        String signed = BuscodeBizUtil.getSigned();
        LoggerFactory.getTraceLogger().debug("BuscodeApp", "bundle=" + launchBundle);
        //判断op的接入场景
        String source = launchBundle == null ? null : launchBundle.getString("source", null);
        // The click event is sent only when a non-empty source was passed.
        if (!TextUtils.isEmpty(source)) {
            Map<String, String> param = new HashMap<>(16);
            param.put("PageSource", source);
            SpmHelper.clickWithParams(this, "a140.b6775.c18069.d32573", param);
        }

        // Scenes are checked before sign status and ignore case, so an explicit setting or
        // shortcut scene overrides the active-user path; the shortcut scene starts no activity.
        if ("setting".equalsIgnoreCase(toScene)) {
            launchActivity(BuscodeSettingActivity.class);
        } else if ("shortcut".equalsIgnoreCase(toScene)) {
            //busshortcut_add
            BuscodeShortCutHelper.installShortcut();
        } else if (SignStatusUtil.isActive(signed)) {
            launchActivity(BuscodeActivity.class);
        } else {
            launchActivity(BuscodeLandingActivity.class);
        }

    }

    private void launchActivity(Class<? extends Activity> activityClass) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{activityClass}, this, redirectTarget, false, "102", new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built on the application context and started through the micro-application context with
        // this app as owner.
        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(), activityClass);
        // The whole launch bundle, including to_scene and source, is forwarded as intent extras.
        if (launchBundle != null) {
            intent.putExtras(launchBundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }
}

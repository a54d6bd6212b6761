/*
 * Implements the library's IMonitor so that transit-code events update an AHKTransitCodeManager
 * and SpmHelper. Only behaviour and exception do anything; the page, performance, spm, flush and
 * alive hooks are empty. Each two-argument form delegates to the three-argument form with a null
 * bizType. behaviour logs every event and acts on three seed strings: a generate event reports the
 * offline flag, an auto-refresh event stamps the manager's lastRefreshTime, and an RPC event
 * reports the RPC time. exception only logs.
 */
package com.alipay.wallethk.buscode.transitcode;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.IMonitor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitMonitor implements IMonitor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The manager whose redirect guards each branch below and whose lastRefreshTime the
     * auto-refresh branch writes directly.
     */
    final AHKTransitCodeManager manager;

    /**
     * Left empty, like the other page, performance and spm hooks, so calls arriving here are
     * dropped.
     */
    @Override // com.alipay.iap.android.common.log.IMonitor
    public void aliveReport() {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void flush() {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void pageOnDestroy(Object page) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void pageOnEnd(Object page, String pageId, String spm, Map<String, String> extras) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void pageOnStart(Object page, String pageId) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void performance(String seed, String bizType, String value, Map<String, String> extras) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void performance(String seed, String bizType, Map<String, String> extras) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void spmClick(Object page, String spm, String bizType, Map<String, String> extras) {
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void spmExpose(Object page, String spm, String bizType, Map<String, String> extras) {
    }

    public TransitMonitor(AHKTransitCodeManager manager) {
        this.manager = manager;
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void behaviour(String seed, Map<String, String> extras) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{seed, extras}, this, patchRedirect, false, "569", new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            // Delegates with a null bizType, which the three-argument form logs as "null".
            behaviour(seed, null, extras);
        }
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void behaviour(String seed, String bizType, Map<String, String> extras) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{seed, bizType, extras}, this, patchRedirect, false, "570", new Class[]{String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().verbose("AHKTransitCodeManager", String.format("Monitor behaviour: seed = %s, bizType = %s, extras = %s", seed, bizType, extras));
            // A null or empty seed is logged but matched against nothing; this check also keeps a
            // null seed out of the switch, where a null String would throw NullPointerException.
            if (!TextUtils.isEmpty(seed)) {
                // Each branch is hot-patchable through the manager's redirect
                switch (seed) {
                    case "iap_transit_generate_s":
                        if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy.proxy(new Object[]{extras}, this.manager, AHKTransitCodeManager.patchRedirect, false, "565", new Class[]{Map.class}, Void.TYPE).isSupported) {
                            // Reports "1" when the generate-type extra equals "true" in any letter
                            // case and "0" for any other value, including a null value under a
                            // present key; without the key nothing is reported.
                            if (extras != null && extras.containsKey("iap_transit_generate_type")) {
                                SpmHelper.exposeOffline("true".equalsIgnoreCase(extras.get("iap_transit_generate_type")) ? "1" : "0");
                            }
                        }
                        break;
                    case "iap_transit_generate_auto_refresh_time":
                        if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy.proxy(new Object[0], this.manager, AHKTransitCodeManager.patchRedirect, false, "566", new Class[0], Void.TYPE).isSupported) {
                            // Stamps the time again so that the cost statusListener computes for
                            // the next code counts from this auto refresh rather than from the
                            // previous result.
                            this.manager.lastRefreshTime = System.currentTimeMillis();
                        }
                        break;
                    case "iap_transit_generate_rpc":
                        if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy.proxy(new Object[]{extras}, this.manager, AHKTransitCodeManager.patchRedirect, false, "564", new Class[]{Map.class}, Void.TYPE).isSupported) {
                            // The RPC time goes on as the raw string from extras, null if the key
                            // maps to null, under the fixed name "transit.retrieve".
                            if (extras != null && extras.containsKey("iap_transit_generate_rpc_time")) {
                                String rpcTime = extras.get("iap_transit_generate_rpc_time");
                                SpmHelper.exposeRpcInfo(AlipayApplication.getInstance().getApplicationContext(), "transit.retrieve", rpcTime);
                            }
                        }
                        break;
                    // Any other seed is only logged.
                    default:
                        break;
                }
            }
        }
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void exception(String seed, String bizType, Map<String, String> extras) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{seed, bizType, extras}, this, patchRedirect, false, "571", new Class[]{String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            // Exceptions are only logged at verbose level and reach neither SpmHelper nor the
            // manager.
            LoggerFactory.getTraceLogger().verbose("AHKTransitCodeManager", String.format("Monitor exception: seed = %s, bizType = %s, extras = %s", seed, bizType, extras));
        }
    }

    @Override // com.alipay.iap.android.common.log.IMonitor
    public void exception(String seed, Map<String, String> extras) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{seed, extras}, this, patchRedirect, false, "572", new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            // Same null-bizType delegation as the two-argument behaviour.
            exception(seed, null, extras);
        }
    }
}

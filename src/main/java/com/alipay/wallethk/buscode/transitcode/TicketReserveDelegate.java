/*
 * Gives the transit library, through ITransitDelegate, the reserve TLV entries held by an
 * AHKTransitCodeManager. The manager's list is returned only once TicketManager reports itself
 * loaded, and null before that; the first one or two entries are logged on the way.
 */
package com.alipay.wallethk.buscode.transitcode;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.TLVData;
import com.alipay.wallethk.buscode.ticket.TicketManager;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketReserveDelegate implements ITransitDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The delegate keeps no copy, so later addOrUpdateTlvData or removeTlvData calls change what
     * the next call returns.
     */
    final AHKTransitCodeManager manager;

    public TicketReserveDelegate(AHKTransitCodeManager manager) {
        this.manager = manager;
    }

    @Override // com.alipay.plus.android.transit.delegate.ITransitDelegate
    public List<TLVData> getV3UserReserves() {
        List<TLVData> list;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "568", new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Before loading, null is returned even if the list already holds entries.
        if (TicketManager.getInstance().isLoaded()) {
            List<TLVData> reserves = this.manager.tlvDataList;
            // Logs the reserves, hot-patchable through the manager's redirect
            if ((AHKTransitCodeManager.patchRedirect == null || !PatchProxy.proxy(new Object[]{reserves}, this.manager, AHKTransitCodeManager.patchRedirect, false, "554", new Class[]{List.class}, Void.TYPE).isSupported) && reserves != null && reserves.size() > 0 && reserves.get(0) != null) {
                String logText = "TLVData size:" + reserves.size() + " [0]:" + reserves.get(0).getTag() + " " + reserves.get(0).getValue();
                if (reserves.size() == 2) {
                    logText = logText + " [1]:" + reserves.get(1).getTag() + " " + reserves.get(1).getValue();
                }
                LoggerFactory.getTraceLogger().info("AHKTransitCodeManager", logText);
            }
            list = this.manager.tlvDataList;
        } else {
            list = null;
        }
        return list;
    }
}

/*
 * Holds the state the transit-code flow shares: a list of TLV reserve entries, a wrapped
 * TransitCodeManager, an outer listener and the time of the latest refresh. statusListener handles
 * each refresh result. It records success or failure, any error code and the elapsed time through
 * SpmHelper's static fields and expose calls, restamps lastRefreshTime and forwards the result to
 * transitCodeListener. forceRefreshTransitCode and TransitMonitor also stamp lastRefreshTime, so
 * the cost measured on the next result starts from whichever of them ran last.
 * TicketReserveDelegate hands the TLV list to the transit library.
 */
package com.alipay.wallethk.buscode.transitcode;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.model.TLVData;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class AHKTransitCodeManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Millisecond timestamp that statusListener subtracts from the current time to get the refresh
     * cost; written here by forceRefreshTransitCode and statusListener, and by TransitMonitor on
     * auto refresh.
     */
    public long lastRefreshTime;
    /**
     * Public and null after construction; stopping and forcing a refresh do nothing until it is
     * set.
     */
    public TransitCodeManager transitCodeManager;
    /**
     * Outer listener that receives every result after statusListener's own bookkeeping; while it
     * is null, results are only recorded.
     */
    public ITransitCodeListener transitCodeListener;
    public ITransitCodeListener statusListener;
    /**
     * Package-private so TicketReserveDelegate can return this same list object, which means
     * changes made here show up in what it returns.
     */
    List<TLVData> tlvDataList;

    public AHKTransitCodeManager() {
        this.transitCodeManager = null;
        this.tlvDataList = new ArrayList<>();
        this.transitCodeListener = null;
        this.lastRefreshTime = 0L;
        this.statusListener = new ITransitCodeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.alipay.plus.android.transit.ITransitCodeListener
            public void onTransitCodeStatusChanged(TransitCodeRefreshResult transitCodeRefreshResult) {
                // The anonymous class checks its own redirect first; if that handles the call,
                // neither the bookkeeping nor the forwarding runs.
                if (patchRedirect == null || !PatchProxy.proxy(new Object[]{transitCodeRefreshResult}, this, patchRedirect, false, "567", new Class[]{TransitCodeRefreshResult.class}, Void.TYPE).isSupported) {
                    // Refresh monitoring, hot-patchable through the manager's redirect
                    if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy.proxy(new Object[]{transitCodeRefreshResult}, AHKTransitCodeManager.this, AHKTransitCodeManager.patchRedirect, false, "550", new Class[]{TransitCodeRefreshResult.class}, Void.TYPE).isSupported) {
                        // A null result, or one without a QR code, counts as a failure with flag
                        // "0". The error code is reported only when the result, its error and the
                        // code are all present, and both SpmHelper timings are reset to zero.
                        if (transitCodeRefreshResult == null || TextUtils.isEmpty(transitCodeRefreshResult.qrCode)) {
                            SpmHelper.exposeSuccess("0");
                            if (!(transitCodeRefreshResult == null || transitCodeRefreshResult.error == null || TextUtils.isEmpty(transitCodeRefreshResult.error.errorCode))) {
                                SpmHelper.exposeErrCode(transitCodeRefreshResult.error.errorCode);
                            }
                            SpmHelper.refreshCostTime = 0L;
                            SpmHelper.lastSuccessTime = 0L;
                        } else {
                            SpmHelper.exposeSuccess("1");
                            // Example: lastRefreshTime 1000 and a result arriving at 1450 give a
                            // refreshCostTime of 450, which is reported as the string "450".
                            SpmHelper.refreshCostTime = System.currentTimeMillis() - AHKTransitCodeManager.this.lastRefreshTime;
                            SpmHelper.lastSuccessTime = System.currentTimeMillis();
                            SpmHelper.exposeRenderTime(Long.toString(SpmHelper.refreshCostTime));
                        }
                        // Stamped after both branches, so the next result is measured from this
                        // one unless a forced or auto refresh stamps the time again first.
                        AHKTransitCodeManager.this.lastRefreshTime = System.currentTimeMillis();
                    }
                    // Forwarding still happens when the manager's redirect has taken over the
                    // bookkeeping.
                    if (AHKTransitCodeManager.this.transitCodeListener != null) {
                        AHKTransitCodeManager.this.transitCodeListener.onTransitCodeStatusChanged(transitCodeRefreshResult);
                    }
                }
            }
        };
    }

    /**
     * Scans linearly for the first entry with the same tag. A match has its value replaced in
     * place, and that change is visible through the list TicketReserveDelegate returns; with no
     * match a new TLVData is appended. Example: a list holding tag 1, called with tag 2, grows to
     * two entries.
     */
    public final void addOrUpdateTlvData(int tag, @NonNull String value) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(tag), value}, this, patchRedirect, false, "552", new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Iterator<TLVData> it = this.tlvDataList.iterator();
            TLVData existing = null;
            while (true) {
                if (it.hasNext()) {
                    TLVData next = it.next();
                    if (next.getTag() == tag) {
                        existing = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (existing != null) {
                LoggerFactory.getTraceLogger().info("AHKTransitCodeManager", "addOrUpdateTlvData: update TLVData[" + tag + "], value=[" + existing.getValue() + "] -> [" + value + "]");
                existing.setValue(value);
                return;
            }
            LoggerFactory.getTraceLogger().info("AHKTransitCodeManager", "addOrUpdateTlvData: add TLVData[" + tag + "], value=[" + value + "]");
            this.tlvDataList.add(new TLVData(tag, value));
        }
    }

    public final void removeTlvData() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{2}, this, patchRedirect, false, "553", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Removes only the first entry whose tag is 2 and then stops; when no entry has that
            // tag the list is left unchanged.
            int i = 0;
            while (true) {
                if (i >= this.tlvDataList.size()) {
                    break;
                } else if (this.tlvDataList.get(i).getTag() == 2) {
                    this.tlvDataList.remove(i);
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    public final void stopTransitCodeGeneration() {
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "556", new Class[0], Void.TYPE).isSupported) && this.transitCodeManager != null) {
            this.transitCodeManager.stopGeneratingTransitCode();
        }
    }

    public final void forceRefreshTransitCode() {
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "558", new Class[0], Void.TYPE).isSupported) && this.transitCodeManager != null) {
            // Stamped before the refresh request so that statusListener can measure how long the
            // new code took to arrive.
            this.lastRefreshTime = System.currentTimeMillis();
            this.transitCodeManager.forceRefreshTransitCode();
        }
    }
}

/*
 * Handles the outcome of a trip-status RPC for one RpcDataSource. On success it forwards the
 * returned status name and update time to the source's callback. On failure it only logs, so the
 * manager keeps its previous status. On finishing it clears the source's inProgress flag.
 */
package com.alipay.wallethk.buscode.trip.datasource;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipayhk.rpc.facade.transit.result.TransitTripStatusQueryResult;

import hk.landelor.wallet.rpc.RpcHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TripStatusQueryCallback implements RpcHelper.Callback<TransitTripStatusQueryResult> {
    public static ChangeQuickRedirect redirectTarget;
    final RpcDataSource source;

    public TripStatusQueryCallback(RpcDataSource rpcDataSource) {
        this.source = rpcDataSource;
    }

    @Override
    public void onFailed(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
        if (redirectTarget != null) {
            // The boolean reaches the proxy boxed as a Byte, 1 for true and 0 for false, while
            // Boolean.TYPE is declared as its type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : 0)}, this, redirectTarget, false, "616", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("RpcDataSource", "transitTripStatusQuery onFailed() called with: iapError = [" + error + "], errorInteractionModel = [" + errorInteractionModel + "], b = [" + isOverflow + "]");
    }

    @Override
    public void onFinished() {
        // The body runs when no proxy is set or the proxy does not support this call.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "617", new Class[0], Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("RpcDataSource", "transitTripStatusQuery onFinished() called");
            // Reset only here, not in onSuccess or onFailed.
            this.source.inProgress = false;
        }
    }

    @Override
    public void onSuccess(TransitTripStatusQueryResult transitTripStatusQueryResult) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{transitTripStatusQueryResult}, this, redirectTarget, false, "615", new Class[]{TransitTripStatusQueryResult.class}, Void.TYPE).isSupported) {
            // The status string is passed on unparsed, and TripManager drops unknown names; the
            // result object must not be null.
            String status = transitTripStatusQueryResult.status;
            long updateTime = transitTripStatusQueryResult.updateTime;
            LoggerFactory.getTraceLogger().debug("RpcDataSource", "transitTripStatusQuery onSuccess() called with: status = [" + status + "], updateTime = [" + updateTime + "]");
            // With no callback set, the result is dropped without logging.
            if (this.source.callback != null) {
                this.source.callback.onStatusChanged(status, updateTime);
            }
        }
    }
}

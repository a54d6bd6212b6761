/*
 * Receives the TICKET_TYPE transit query result for a TicketManager. On success it saves the
 * result to TicketTypeListCache and replaces the manager's ticket type list, then passes it to an
 * optional caller callback. Errors are only logged and forwarded, so the cache and the list keep
 * their previous contents. Every forward is skipped when the caller passed a null callback.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.ticket.util.TicketTypeListCache;
import com.alipay.wallethk.buscode.util.RpcHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketTypeListCallback implements RpcHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional caller callback; null when TicketManager starts the query itself from release().
     */
    final RpcHelper.Callback callback;
    final TicketManager ticketManager;

    TicketTypeListCallback(TicketManager ticketManager, RpcHelper.Callback callback) {
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        TransitTlvQueryResult transitTlvQueryResult = (TransitTlvQueryResult) obj;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{transitTlvQueryResult}, this, changeQuickRedirect, false, "480", new Class[]{TransitTlvQueryResult.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().info("TicketManager", "queryTicketTypeList success");
            // The cache is written before the list is applied, so the next release() starts from
            // this result.
            TicketTypeListCache.saveCache(transitTlvQueryResult);
            TicketManager.applyTicketTypes(this.ticketManager, transitTlvQueryResult);
            if (this.callback != null) {
                this.callback.onSuccess(transitTlvQueryResult);
            }
        }
    }

    @Override
    public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
        // The boolean is boxed as Byte 1 or 0 for the proxy arguments, while the declared
        // parameter type stays boolean.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "481", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Only the error reason is logged; the error and isOverflow are passed on unchanged.
            LoggerFactory.getTraceLogger().info("TicketManager", String.format("queryTicketTypeList fail. error='%s'", errorInteractionModel.errorReason));
            if (this.callback != null) {
                this.callback.onError(error, errorInteractionModel, isOverflow);
            }
        }
    }

    @Override
    public final void onFinish() {
        // The null check is folded into the guard, so with no caller callback the finish signal is
        // dropped.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "482", new Class[0], Void.TYPE).isSupported) && this.callback != null) {
            this.callback.onFinish();
        }
    }
}

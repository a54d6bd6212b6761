/*
 * Implements the bus code service that other modules call. updateTripStatus turns a status string
 * and a time into a TripInfo and hands it to TripManager, releasing that manager first if needed.
 * queryTransitArrear runs an RPC for unpaid transit fares and reports through the caller's
 * callback. On success the callback receives an arrear summary with a payment page URL; on failure
 * it receives the error model. Results arrive through the callback rather than as return values.
 */
package com.alipay.wallethk.buscode.service;

import android.os.Bundle;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.commonbiz.router.RenderUrlUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallethk.buscode.service.BuscodeService;
import com.alipay.mobile.wallethk.buscode.service.callback.TransitArrearCallback;
import com.alipay.mobile.wallethk.buscode.service.model.TransitArrearDetail;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.RpcHelper;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeServiceImpl extends BuscodeService {
    private static final String TAG = "BuscodeService";
    // Hot-patch hook; when set, patched methods are dispatched through PatchProxy
    public static ChangeQuickRedirect redirectTarget;

    /**
     * The lifecycle hooks do nothing, and the service keeps no fields of its own apart from the
     * patch hook.
     */
    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy(Bundle bundle) {
    }

    @Override
    public void updateTripStatus(String status, final long updateTime, Map<String, String> extras) {
        // extras must not be null, because dataSource is read from it directly.
        if (redirectTarget==null||!PatchProxy.proxy(new Object[]{status, new Long(updateTime),extras},this,redirectTarget,false,"374",new Class[]{String.class,Long.TYPE,Map.class},Void.TYPE).isSupported){
            TripStatus tripStatus = TripStatus.parseStatus(status);
            final String dataSource = extras.get("dataSource");
            // Makes sure TripManager is released before the update, because updateUserData is
            // called right after.
            if (!TripManager.getInstance().released) {
                TripManager.getInstance().release();
            }
            // updateTime and dataSource are passed unchanged into the TripInfo, alongside the
            // parsed status.
            TripManager.getInstance().updateUserData(new TripInfo(tripStatus, updateTime, dataSource));
        }
    }

    @Override
    public void queryTransitArrear(TransitArrearCallback callback) {
        if (redirectTarget==null||!PatchProxy.proxy(new Object[]{callback},this,redirectTarget,false,"371",new Class[]{TransitArrearCallback.class},Void.TYPE).isSupported){
            doQueryTransitArrear(callback);
        }
    }

    /**
     * Returns immediately; the callback fires later, from this request's onSuccess or onError.
     */
    private void doQueryTransitArrear(final TransitArrearCallback callback) {
        if(redirectTarget==null||!PatchProxy.proxy(new Object[]{callback},this,redirectTarget,false,"372",new Class[]{TransitArrearCallback.class},Void.TYPE).isSupported){
            LoggerFactory.getTraceLogger().debug(TAG, "queryTransitArrear: start");
            // Used only to label the log lines for this request.
            final String operation = "queryTransitArrear";
            BuscodeRpcHelper.queryTransitArrear(new RpcHelper.Callback<TransitArrearQueryResult>(){
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public void onSuccess(TransitArrearQueryResult transitArrearQueryResult) {
                    if (redirectTarget==null||!PatchProxy.proxy(new Object[]{transitArrearQueryResult},this,redirectTarget,false,"375",new Class[]{TransitArrearQueryResult.class},Void.TYPE).isSupported){
                        LoggerFactory.getTraceLogger().debug(TAG, String.format("'%s' success, ", operation));
                        // Starts empty and stays empty when the server sends no detail or reports
                        // no arrear, so the caller receives a detail object in every success case.
                        TransitArrearDetail transitArrearDetail = new TransitArrearDetail();
                        // Only a detail marked inArrear is copied. totalAmount and balanceAmount
                        // are then read without null checks, so both must be present in that case.
                        if (transitArrearQueryResult.transitArrearDetail != null && transitArrearQueryResult.transitArrearDetail.inArrear) {
                            transitArrearDetail.totalCount = transitArrearQueryResult.transitArrearDetail.totalCount;
                            transitArrearDetail.amount = transitArrearQueryResult.transitArrearDetail.totalAmount.amount;
                            transitArrearDetail.balanceAmount = transitArrearQueryResult.transitArrearDetail.balanceAmount.amount;
                            // The payment page URL is attached only when there is something to
                            // pay.
                            transitArrearDetail.payUrl = getPayUrl();
                        }
                        LoggerFactory.getTraceLogger().debug(TAG, transitArrearDetail.toString());
                        callback.onSuccess(transitArrearDetail);
                    }
                }

                @Override
                public void onError(IAPError iapError, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
                    if (redirectTarget==null||!PatchProxy.proxy(new Object[]{iapError,errorInteractionModel,new Byte(isOverflow?(byte)1:(byte)0)},this,redirectTarget,false,"376",new Class[]{IAPError.class,ErrorInteractionModel.class,Boolean.TYPE},Void.TYPE).isSupported){
                        LoggerFactory.getTraceLogger().debug(TAG, String.format("'%s' fail. error='%s'", operation, errorInteractionModel.errorReason));
                        // Only the error model is passed on to the caller.
                        callback.onFailed(errorInteractionModel);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Builds the pending-payment page URL by passing the application context and two page paths to
     * RenderUrlUtil, which chooses the path and forms the URL.
     */
    private String getPayUrl() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "373", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return RenderUrlUtil.getRenderUrl(AlipayApplication.getInstance().getApplicationContext(),
                "hk-wallet-misc/www/index.html#/misc/waitpay",
                "hk-wallet-misc-S5436945/www/index.html#/misc/waitpay");
    }
}

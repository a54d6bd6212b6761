/*
 * Receives the result of an auth-info request that the manager starts after code generation
 * failed, and on success feeds the new CertRecord back into the manager's generation path. On
 * either outcome it sends the monitor the milliseconds elapsed since the manager's
 * lastRetrieveTime, which the manager sets just before issuing the request. Failures are turned
 * into a public error code and message and passed to the manager's current listener, if one is
 * set.
 */
package com.alipay.plus.android.transit;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.model.CertRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback for auth info retrieved from the server after the offline code reported
 * an expired or missing record; generates the code again on success.
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class RetrieveCallback implements IAPAsyncCallback<CertRecord> {
    
    /** The manager. */
    final TransitCodeManager manager;
    
    /**
     * Instantiates a new retrieve callback.
     * 
     * @param manager the manager
     */
    RetrieveCallback(TransitCodeManager manager) {
        // Keeps the owning manager, whose listener, lastRetrieveTime and generation path the
        // callbacks use; the callback holds no other state.
        this.manager = manager;
    }
    
    @Override
    public void onSuccess(Object result) {
        // The cast accepts a CertRecord or null; a result of any other type throws
        // ClassCastException here.
        handleRetrievedAuth((CertRecord) result);
    }
    
    /**
     * Handle retrieved auth.
     * 
     * @param model the model
     */
    public void handleRetrievedAuth(CertRecord model) {
        // Goes through the manager's permission check before generating, so a user without
        // permission gets IAP_PERMISSION_DENY instead of a code; if generation fails again with an
        // expired or missing-data error, the manager starts another server request.
        TransitCodeManager.regenerateTransitCode(this.manager, model);
        Map<String, String> map = new HashMap<String, String>(1);
        // Duration is measured from the request start, e.g. lastRetrieveTime 10000 and success at
        // 10450 gives "450".
        map.put("iap_transit_generate_rpc_time",
            Long.toString(System.currentTimeMillis() - manager.lastRetrieveTime));
        MonitorWrapper.behaviour("iap_transit_generate_rpc", map);
    }
    
    /**
     * On error.
     * 
     * @param error the error
     */
    @Override
    public void onFailure(IAPError error) {
        MonitorWrapper.behaviour("iap_transit_n_retrieve_f", null);

        String errorCode = null;
        String errorMessage = null;
        // Mapping: a null error becomes an internal error, "1013" becomes IAP_OPERATE_TOO_BUSY
        // without an error log, "1011" and "1012" become IAP_SERVER_ERROR, and any other code
        // passes through with its own message.
        if (error == null) {
            errorCode = Constants.ErrorCode.IAP_INTERNAL_ERROR;
            errorMessage = "failed to retrieve data from server with unknown error.";
            LoggerWrapper.e("TransitCode", "failed to retrieve authorization information with unknown error.");
        } else if ("1013".equals(error.errorCode)) {
            errorCode = Constants.ErrorCode.IAP_OPERATE_TOO_BUSY;
            errorMessage = "refresh too busy";
        } else {
            LoggerWrapper.e("TransitCode", String.format("failed to generate transit code with error code=%s and error message=%s.",
                error.errorCode, error.errorMessage));
            if ("1012".equals(error.errorCode)
                || "1011".equals(error.errorCode)) {
                errorCode = Constants.ErrorCode.IAP_SERVER_ERROR;
                errorMessage = "Network is busy, please retry later";
            } else {
                errorCode = error.errorCode;
                errorMessage = error.errorMessage;
            }
        }

        // errorCode is null only when a non-null error carries a null code in the pass-through
        // branch; then the listener is not told.
        if (errorCode != null && manager.listener != null) {
            manager.listener.onTransitCodeStatusChanged(new TransitCodeRefreshResult(new IAPError(
                errorCode, errorMessage)));
        }

        Map<String, String> map = new HashMap<String, String>(1);
        map.put("iap_transit_generate_rpc_time",
            Long.toString(System.currentTimeMillis() - manager.lastRetrieveTime));
        MonitorWrapper.behaviour("iap_transit_generate_rpc", map);
    }
}

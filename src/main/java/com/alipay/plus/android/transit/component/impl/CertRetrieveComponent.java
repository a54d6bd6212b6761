/*
 * Fetches a certificate record from the server on a background task and checks it before handing
 * it back through the caller's callback. The task checks for an RPC proxy and a logged-in user. It
 * then builds the request, passes it through the optional filter interceptors, calls the RPC and
 * passes the raw result through the interceptors again. A successful result is copied into a
 * CertRecord, the server time and round-trip cost go to the time sync component, and the record is
 * validated. The task's run method returns either an IAPError or the CertRecord as its single
 * result.
 */
package com.alipay.plus.android.transit.component.impl;

import android.text.TextUtils;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.AsyncTaskExecutor;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.Constants;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.model.CertRecord;
import com.alipayplus.mobile.component.common.facade.base.MobileEnvInfo;
import com.alipayplus.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.alipayplus.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class CertRetrieveComponent extends BaseComponent implements IRetrieveAuthInfoComponent {

    /**
     * Always returns a non-null MobileEnvInfo, copying the environment fields one by one; when the
     * environment lookup failed and passed null, the request still carries an empty env object
     * instead of null.
     */
    private MobileEnvInfo buildEnvInfo(EnvironmentInfo environmentInfo) {
        MobileEnvInfo envInfo = new MobileEnvInfo();
        if (environmentInfo != null) {
            envInfo.clientKey = environmentInfo.clientKey;
            envInfo.tokenId = environmentInfo.tokenId;
            envInfo.clientIp = environmentInfo.clientIp;
            envInfo.terminalType = environmentInfo.terminalType;
            envInfo.osType = environmentInfo.osType;
            envInfo.osVersion = environmentInfo.osVersion;
            envInfo.cashierSdkVersion = environmentInfo.cashierSdkVersion;
            envInfo.appVersion = environmentInfo.appVersion;
            envInfo.extendInfo = environmentInfo.extendInfo;
        }
        return envInfo;
    }

    @Override
    public void retrieveAuthInfo(IAPAsyncCallback<CertRecord> callback) {
        // Shorthand for a non-silent retrieval.
        retrieveAuthInfo(callback, false);
    }

    @Override
    public void retrieveAuthInfo(final IAPAsyncCallback<CertRecord> callback, final boolean silentUpdate) {
        LoggerWrapper.i("TransitCode", "start to retrieve data");
        // The result type is Object so that run can return either an IAPError or a CertRecord; the
        // caller's callback is passed to the task's constructor.
        IAPAsyncTask<Void, Void, Object> retrieveDataTask = new IAPAsyncTask<Void, Void, Object>(
            callback) {
            @Override
            public Object run() {
                Object result;
                TransitCertificateRpcFacade proxy = (TransitCertificateRpcFacade) RPCProxyHost
                    .getInterfaceProxy(TransitCertificateRpcFacade.class);
                // Checks run in order and stop at the first failure: a missing network proxy is
                // reported before a missing login, and neither makes an RPC call.
                if (proxy == null) {
                    LoggerWrapper.e("TransitCode", "can not find network adapter.");
                    result = new IAPError(Constants.ErrorCode.IAP_NETWORK_ADAPTER_NOT_FOUND,
                        "can not find network adapter.");
                } else if (UserInfoManager.instance().getUserInfo() == null) {
                    LoggerWrapper.e("TransitCode", "user is not login");
                    result = new IAPError(Constants.ErrorCode.IAP_NOT_LOGIN, "user is not login");
                } else {
                    TransitCertRetrieveRpcRequest request = new TransitCertRetrieveRpcRequest();
                    EnvironmentInfo environmentInfo = null;
                    try {
                        // A failure to read the environment is only logged, so retrieval goes on
                        // with an empty env object rather than failing.
                        environmentInfo = EnvironmentInfoHost.getEnvironmentInfo(getContext());
                    } catch (Throwable tx) {
                        LoggerWrapper.e("TransitCode", "", tx);
                    }
                    request.envInfo = buildEnvInfo(environmentInfo);
                    request.extParams = new HashMap<String, String>();
                    // The silent-update flag is written into extParams only so the
                    // before-interceptors can see which mode this call is in.
                    if(silentUpdate){
                        request.extParams.put(Constants.KEY_INNER_SILENT_UPDATE, Constants.INNER_SILENT_UPDATE);
                    }else{
                        request.extParams.put(Constants.KEY_INNER_SILENT_UPDATE, Constants.INNER_NOT_SILENT_UPDATE);
                    }
                    FilterInterceptorsList interceptorsList = getFilterInterceptors();
                    if (interceptorsList != null) {
                        // Any non-null IAPError from an interceptor aborts the task and becomes
                        // the result, so the RPC is never sent.
                        IAPError preHandleResult = interceptorsList.executeBefore(request);
                        if (preHandleResult != null) {
                            LoggerWrapper.d("TransitCode", "stop retrieve because of interceptors pre handle failed.");
                            return preHandleResult;
                        }
                    }
                    // Removes the silent-update flag again after the interceptors have run, so the
                    // flag is not sent to the server.
                    if(request.extParams != null && request.extParams.containsKey(Constants.KEY_INNER_SILENT_UPDATE)){
                        request.extParams.remove(Constants.KEY_INNER_SILENT_UPDATE);
                    }
                    //START record start time
                    long startTime = System.currentTimeMillis();
                    // The start time is taken just before this blocking call; the elapsed time is
                    // later used as the round-trip cost for time sync.
                    TransitCertRetrieveRpcResult serviceResult = proxy
                        .retrieve(request);
                    // The flag is put on the result's extendInfo, creating the map if the server
                    // sent none, so the after-interceptors also know the mode.
                    if(serviceResult.extendInfo == null){
                        serviceResult.extendInfo = new HashMap<>();
                    }
                    if(silentUpdate){
                        serviceResult.extendInfo.put(Constants.KEY_INNER_SILENT_UPDATE, Constants.INNER_SILENT_UPDATE);
                    }else {
                        serviceResult.extendInfo.put(Constants.KEY_INNER_SILENT_UPDATE, Constants.INNER_NOT_SILENT_UPDATE);
                    }
                    if (interceptorsList != null) {
                        // A non-null error from the after-interceptors replaces the server result,
                        // even when the server reported success.
                        IAPError postResult = interceptorsList.executeAfter(serviceResult);
                        if (postResult != null) {
                            LoggerWrapper.d("TransitCode", "stop retrieve because of interceptors post handle failed.");
                            return postResult;
                        }
                    }
                    // Only a successful result is mapped into a CertRecord; the response's
                    // certVersion is stored as the record's certType.
                    if (serviceResult.success) {
                        CertRecord data = new CertRecord();
                        data.certType = serviceResult.certVersion;
                        data.config = serviceResult.config;
                        data.expireTime = serviceResult.expireTime;
                        data.serverTime = serviceResult.serverTime;
                        data.privateKey = serviceResult.privateKey;
                        data.instCertData = serviceResult.instCertData;

                        // START record end time
                        long endTime = System.currentTimeMillis();
                        // The cost covers the RPC plus the field copying. For example, a start of
                        // 1000 and an end of 1300 give an rpcCost of 300, which TimeSyncComponent
                        // halves to estimate one-way latency.
                        long rpcCost = endTime - startTime;
                        ITimeSyncComponent timeSyncComponent = getComponent(ITimeSyncComponent.class);
                        // The clock is synced before validation, so a server time is recorded even
                        // when the record is then rejected as invalid.
                        if (timeSyncComponent != null) {
                            timeSyncComponent.setServerTime(data.serverTime, rpcCost);
                        } else {
                            LoggerWrapper.w("TransitCode", "can not access time sync component");
                        }
                        
                        // A missing private key or missing instance certificate data makes the
                        // whole record invalid, with error code "1012".
                        if (TextUtils.isEmpty(data.privateKey) || TextUtils.isEmpty(data.instCertData)) {
                            LoggerWrapper.e("TransitCode", "the private key or inst cert data from server is empty.");
                            result = new IAPError("1012", "authorization data is invalid.");
                        } else if (data.expireTime <= 0 || data.expireTime <= data.serverTime) {
                            LoggerWrapper.e("TransitCode", "the expired time of authorization data from server is smaller than server time.");
                            result = new IAPError("1012", "authorization data is invalid.");
                        } else {
                            // An empty config only logs a warning; the record is still returned.
                            if (TextUtils.isEmpty(data.config)) {
                                LoggerWrapper.w("TransitCode", "the config data from server is empty.");
                            }
                            result = data;
                        }
                    } else {
                        LoggerWrapper.e("TransitCode", String.format("can not retrieve data from server with error code=%s, error message=%s.", serviceResult.errorCode, serviceResult.errorMessage));
                        // When the server gives no error code or message, fixed fallbacks are
                        // used, so the callback never gets an empty code.
                        result = new IAPError(TextUtils.isEmpty(serviceResult.errorCode) ? "1011" : serviceResult.errorCode,
                            TextUtils.isEmpty(serviceResult.errorMessage) ? "can not retrieve data frome server" : serviceResult.errorMessage);
                    }
                }
                return result;
            }

        };
        // Queues the task on the shared executor through the DexAOPEntry proxy, so this method
        // returns at once and the result arrives asynchronously.
        DexAOPEntry.asyncTaskExecuteOnExecutorProxy(
            retrieveDataTask,
            AsyncTaskExecutor.getInstance().getExecutor(), new Void[0]);
    }

}

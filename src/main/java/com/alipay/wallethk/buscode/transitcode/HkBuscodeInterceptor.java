/*
 * Wraps the transit certificate retrieval RPC. beforeExecute stamps the outgoing request with a
 * fixed certificate version and institution info. afterExecute reads the result's extendInfo map
 * and returns either null, when every check passes, or an error. The sign status, arrears and
 * affordability findings go into an HkTransitCodeBizError, which is also stored on the
 * TransitCodeBizState singleton so that its updateState can later pick an error panel or alert.
 * Both hooks first tell the optional TransitCodeRetrieveListener whether the inner-silent-update
 * flag was found.
 */
package com.alipay.wallethk.buscode.transitcode;

import android.support.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.Constants;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.SignStatusUtil;
import com.alipay.wallethk.buscode.util.TransitCodeSdkUtil;
import com.alipayplus.mobile.component.common.facade.transit.model.InstitutionInfo;
import com.alipayplus.mobile.component.common.facade.transit.model.TLVData;
import com.alipayplus.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.alipayplus.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

import java.util.ArrayList;

/**
 * Buscode interceptor specification, Description: Hk buscode rpc service interceptor implement
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class HkBuscodeInterceptor implements IFilterInterceptor<TransitCertRetrieveRpcRequest, TransitCertRetrieveRpcResult> {

	/**
	 * When this is set, each method first hands its arguments to PatchProxy; if the proxy reports
	 * the call supported, its result is returned and the body below is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private TransitCodeRetrieveListener listener;

	@Override
	public IAPError afterExecute(@Nullable TransitCertRetrieveRpcResult transitCertRetrieveRpcResult) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transitCertRetrieveRpcResult}, this, changeQuickRedirect, false, "574", new Class[]{TransitCertRetrieveRpcResult.class}, IAPError.class);
			if (proxyResult.isSupported) {
				return (IAPError) proxyResult.result;
			}
		}

		// A null result counts as not a silent update. The listener hears this before any other
		// check, so it is called for null and empty results too.
		boolean isInnerSilentUpdate = transitCertRetrieveRpcResult != null && TransitCodeSdkUtil.isInnerSilentUpdate(transitCertRetrieveRpcResult.extendInfo);
		if (listener != null) {
			listener.onResultChecked(isInnerSilentUpdate);
		}

		LoggerFactory.getTraceLogger().info("HkBuscodeInterceptorImpl", "afterExecute" + transitCertRetrieveRpcResult);
		HkTransitCodeBizError bizError = null;

		// Fails with 8002 when there is no usable data: no result, a missing or empty extendInfo,
		// or an extendInfo whose only key is the inner-silent-update flag.
		if ((transitCertRetrieveRpcResult == null || transitCertRetrieveRpcResult.extendInfo == null ||
				transitCertRetrieveRpcResult.extendInfo.isEmpty())
				|| (transitCertRetrieveRpcResult.extendInfo.size() == 1 && transitCertRetrieveRpcResult.extendInfo.containsKey(Constants.KEY_INNER_SILENT_UPDATE))) {

			LoggerFactory.getTraceLogger().warn("HkBuscodeInterceptorImpl", "afterExecute, and result is null or extendInfo is null");
			return new IAPError("8002", "系统异常");
		} else {
			boolean isSuccess = true;

			// One error object collects every failing check. Its code stays 8002 whichever check
			// fails, and the flags it carries tell updateState what to show.
			bizError = new HkTransitCodeBizError("8002", "");

			String signStatus = transitCertRetrieveRpcResult.extendInfo.get("status");
			// A signable status is recorded through BuscodeBizUtil even when it is not normal, and
			// only then is it copied onto the error. An unsignable status fails with signStatus
			// left null.
			if (SignStatusUtil.isSignable(signStatus)) {
				BuscodeBizUtil.setSigned(signStatus);
				if (!SignStatusUtil.isNormal(signStatus)) {
					isSuccess = false;
					bizError.signStatus = signStatus;
				}
			} else {
				LoggerFactory.getTraceLogger().error("HkBuscodeInterceptorImpl", "buscode sign status is invalid -> " + signStatus);
				isSuccess = false;
			}

			String inArrear = transitCertRetrieveRpcResult.extendInfo.get("inArrear");
			// A missing key counts as a failure, because null is not "false": an absent inArrear
			// marks arrears with arrearNum "", and an absent affordable below marks the balance as
			// not affordable.
			if (!"false".equalsIgnoreCase(inArrear)) {
				isSuccess = false;
				bizError.inArrear = true;
				String arrearNum = transitCertRetrieveRpcResult.extendInfo.get("arrearNum");
				bizError.arrearNum = arrearNum == null ? "" : arrearNum;
			}

			String affordable = transitCertRetrieveRpcResult.extendInfo.get("affordable");
			if (!"true".equalsIgnoreCase(affordable)) {
				isSuccess = false;
				bizError.affordable = false;
			}

			// On failure the whole extendInfo map is kept on the error and published to the
			// singleton. On success the singleton's previous error is dropped, so updateState
			// stops showing it.
			if (!isSuccess) {
				bizError.extendInfo = transitCertRetrieveRpcResult.extendInfo;
				TransitCodeBizState.getInstance().bizError = bizError;
			} else {
				TransitCodeBizState.getInstance().bizError = null;
				bizError = null;
			}

		}

		return bizError;
	}

	@Override
	public IAPError beforeExecute(@Nullable TransitCertRetrieveRpcRequest transitCertRetrieveRpcRequest) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transitCertRetrieveRpcRequest}, this, changeQuickRedirect, false, "573", new Class[]{TransitCertRetrieveRpcRequest.class}, IAPError.class);
			if (proxyResult.isSupported) {
				return (IAPError) proxyResult.result;
			}
		}

		// A null request is rejected with 8001 and the listener is not called.
		if (transitCertRetrieveRpcRequest == null) {
			LoggerFactory.getTraceLogger().warn("HkBuscodeInterceptorImpl", "beforeExecute, and request is null");
			return new IAPError("8001", "", "");
		} else {
			//check inner silent update
			boolean isInnerSilentUpdate = TransitCodeSdkUtil.isInnerSilentUpdate(transitCertRetrieveRpcRequest.extParams);
			if (listener != null) {
				listener.onRequestChecked(isInnerSilentUpdate);
			}
			// Whatever the caller set, the version and institution info are overwritten with these
			// fixed values, and the TLV list gets exactly one entry, with tag 1.
			transitCertRetrieveRpcRequest.certVersion = "Alipay_offline_cert_V3";
			transitCertRetrieveRpcRequest.institutionInfo = new InstitutionInfo();
			transitCertRetrieveRpcRequest.institutionInfo.transitInstitutionId = "2160";
			transitCertRetrieveRpcRequest.institutionInfo.paymentInstitutionId = "2160";
			transitCertRetrieveRpcRequest.institutionInfo.cardType = "T0HK0000";
			transitCertRetrieveRpcRequest.institutionInfo.tlvList = new ArrayList<TLVData>();
			TLVData tlvData = new TLVData();
			tlvData.tag = 1;
			tlvData.data = "2160";
			transitCertRetrieveRpcRequest.institutionInfo.tlvList.add(tlvData);
			return null;
		}
	}

	public HkBuscodeInterceptor(TransitCodeRetrieveListener listener) {
		this.listener = listener;
	}
}

/*
 * Error that the interceptor's afterExecute returns when extendInfo checks fail. Its
 * package-private fields tell TransitCodeBizState.updateState which check failed, and the defaults
 * mean no arrears and affordable until set.
 */
package com.alipay.wallethk.buscode.transitcode;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Buscode Biz error specification, Description: Biz error of buscode
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class HkTransitCodeBizError extends IAPError {
	/**
	 * updateState treats this code, like "9" and "13", as a network failure.
	 */
	static final String networkErrorCode = "16";
	boolean inArrear = false;
	String arrearNum;
	boolean affordable = true; // 余额不足无法生码

	String signStatus; // [unsigned/pause/disabled] 未签约/暂停/账户冻结

	Map<String, String> extendInfo;

	public HkTransitCodeBizError(String errorCode, String msg) {
		super(errorCode, msg);
	}
}

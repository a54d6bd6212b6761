/*
 * Holds the one shared state of the transit code screen: the current QR code, whether an error is
 * shown, and the panel or alert describing it. updateState maps a refresh result onto these
 * fields; when the result has no QR code, it consults the bizError that the interceptor's
 * afterExecute left here. The chosen case sets stateCode to 200 for a panel, 100 for an alert, or
 * 0 when errors are cleared. Callers then read isUnavailable, and reset empties everything,
 * including the service switch map. The constructor runs updateState(null), so a fresh instance
 * starts on the internal-error panel.
 */
package com.alipay.wallethk.buscode.transitcode;

import android.content.res.Resources;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.bizavailability.BizAvailabilityService;
import com.alipay.plus.android.transit.Constants;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.TransitCodeSdkUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resource element specification, Description: Buscode biz state public resource
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitCodeBizState {

	/**
	 * If set, each method first offers the call to PatchProxy and returns early when the proxy
	 * reports it supported. Several branches inside updateState check again before building their
	 * panel.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Switch state per business id, written by setServiceState and cleared by reset.
	 */
	public Map<Integer, Boolean> bizSwitchStates;
	/**
	 * 公交码信息
	 */
	public String qrCode;
	/**
	 * 公交码错误提示，无公交码时提示错误，alert类型时
	 */
	public ErrorAlertInfo alertInfo;
	/**
	 * 公交码错误提示面板，无公交码时提示错误，内嵌提示面板
	 */
	public ErrorPanelInfo panelInfo;
	/**
	 * app状态码
	 */
	public int stateCode = 200;
	/**
	 * Taken from the inner-silent-update flag in the refresh result's extendInfo; false for a null
	 * result or after reset. When true, showInternalError skips the availability event, and a
	 * result with neither a QR code nor a bizError just clears errors.
	 */
	public boolean signed;
	/**
	 * Every panel and alert string is read from these, so they must be loaded before any panel is
	 * built.
	 */
	public Resources resources;
	/**
	 * Written by HkBuscodeInterceptor.afterExecute and non-null only while the last retrieval
	 * failed a check. updateState reads it only when the result carries no QR code.
	 */
	HkTransitCodeBizError bizError;

	private static volatile TransitCodeBizState instance;
	/**
	 * True while an error panel or alert is in effect. It makes isUnavailable return true even if
	 * a QR code string is still held.
	 */
	private boolean errorShown = false;

	private TransitCodeBizState() {
		bizSwitchStates = new ConcurrentHashMap<>();
		// Assigned before updateState(null), because the internal-error panel that call builds
		// reads its strings from these resources.
		resources = BundleResourceHelper.getBundleResource("android-phone-wallethk-buscode");
		updateState(null);
	}

	/**
	 * instance
	 */
	public static TransitCodeBizState getInstance() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "575", new Class[0], TransitCodeBizState.class);
			if (proxyResult.isSupported) {
				return (TransitCodeBizState) proxyResult.result;
			}
		}

		// Double-checked lazy init; the field is volatile, so the unlocked read sees a fully
		// built state.
		if (instance == null) {
			synchronized (TransitCodeBizState.class) {
				if (instance == null) {
					instance = new TransitCodeBizState();
				}
			}
		}

		return instance;
	}

	/**
	 * 根据buscode刷新结果，更新buscode页面UI信息
	 */
	public final synchronized void updateState(TransitCodeRefreshResult result) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "576", new Class[]{TransitCodeRefreshResult.class}, Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		// A null result is handled as an internal error, with signed cleared.
		if (result == null) {
			signed = false;
			showInternalError();
			return;
		}

		signed = TransitCodeSdkUtil.isInnerSilentUpdate(result.extendInfo);

		// A QR code takes precedence over any stored bizError: the error display is cleared and
		// the code is kept, though bizError itself stays set.
		if (!TextUtils.isEmpty(result.qrCode)) {
			errorShown = false;
			qrCode = result.qrCode;
			clearError();
		} else if (bizError != null) {
			if (changeQuickRedirect != null) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "580", new Class[0], Void.TYPE);
				if (proxyResult.isSupported) {
					return;
				}
			}

			// The checks are ranked: disabled or unsigned (panel 1001), pause (1003), arrears
			// (1002), not affordable (alert 1005), and otherwise internal (1000). For example, a
			// paused status with inArrear also true shows the suspended panel, not the arrears
			// one.
			String signStatus = bizError.signStatus;
			if ("disabled".equals(signStatus) || "unsigned".equals(signStatus)) {
				if (changeQuickRedirect != null) {
					PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "582", new Class[0], Void.TYPE);
					if (proxyResult.isSupported) {
						return;
					}
				}

				errorShown = true;
				qrCode = null;
				stateCode = 200;
				panelInfo = new ErrorPanelInfo();
				panelInfo.title = resources.getString(R.string.service_unavailable);
				panelInfo.message = resources.getString(R.string.transit_error_aml_freeze);
				panelInfo.buttonText = resources.getString(R.string.go_to_faq);
				panelInfo.actionable = false;
				panelInfo.code = 1001;
			} else if ("pause".equals(signStatus)) {
				showSuspendedPanel();
			} else if (bizError.inArrear) {
				if (changeQuickRedirect != null) {
					PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "581", new Class[0], Void.TYPE);
					if (proxyResult.isSupported) {
						return;
					}
				}

				errorShown = true;
				qrCode = null;
				stateCode = 200;
				panelInfo = new ErrorPanelInfo();
				panelInfo.title = resources.getString(R.string.service_unavailable);
				// arrearNum is formatted into the message; afterExecute sets it to "" when the key
				// is missing.
				panelInfo.message = resources.getString(R.string.transit_error_in_arrear, bizError.arrearNum);
				panelInfo.buttonText = resources.getString(R.string.go_to_pay);
				panelInfo.actionable = true;
				panelInfo.code = 1002;
			} else if (!bizError.affordable) {
				if (changeQuickRedirect != null) {
					PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "584", new Class[0], Void.TYPE);
					if (proxyResult.isSupported) {
						return;
					}
				}

				errorShown = true;
				qrCode = null;
				stateCode = 100;
				alertInfo = new ErrorAlertInfo();
				alertInfo.message = resources.getString(R.string.transit_error_not_affordable);
				alertInfo.buttonText = resources.getString(R.string.ok);
				alertInfo.code = 1005;
				alertInfo.alertType = 1;
			} else {
				showInternalError();
			}
		} else if (signed) {
			clearError();
		} else {

			// buscode certificate error
			IAPError error = result.error;
			if (changeQuickRedirect != null) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "579", new Class[]{IAPError.class}, Void.TYPE);
				if (proxyResult.isSupported) {
					return;
				}
			}

			// Otherwise the SDK error code picks the screen, and a null error falls back to the
			// internal-error panel.
			if (error != null) {
				if (Constants.ErrorCode.IAP_INTERNAL_ERROR.equals(error.errorCode) || Constants.ErrorCode.IAP_NETWORK_ADAPTER_NOT_FOUND.equals(error.errorCode)) {
					showInternalError();
					return;
				} else if (Constants.ErrorCode.IAP_NOT_LOGIN.equals(error.errorCode)) {
					showInternalError();
					return;
				} else if (Constants.ErrorCode.IAP_OPERATE_TOO_BUSY.equals(error.errorCode)) {
					if (changeQuickRedirect != null) {
						PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "585", new Class[0], Void.TYPE);
						if (proxyResult.isSupported) {
							return;
						}
					}

					errorShown = true;
					qrCode = null;
					stateCode = 100;
					alertInfo = new ErrorAlertInfo();
					alertInfo.message = resources.getString(R.string.transit_code_error_busy_operate);
					alertInfo.buttonText = resources.getString(R.string.ok);
					alertInfo.code = 1004;
					alertInfo.alertType = 2;
				} else if (Constants.ErrorCode.IAP_TRANSIT_CODE_EXPIRED.equals(error.errorCode)) {
					clearError();
				} else if (Constants.ErrorCode.IAP_OFFLINE_DATA_NOT_EXIST.equals(error.errorCode)) {
					clearError();
				} else if ("9".equals(error.errorCode) || "13".equals(error.errorCode) || HkTransitCodeBizError.networkErrorCode.equals(error.errorCode)) {
					if (changeQuickRedirect != null) {
						PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "586", new Class[0], Void.TYPE);
						if (proxyResult.isSupported) {
							return;
						}
					}

					errorShown = true;
					qrCode = null;
					stateCode = 200;
					panelInfo = new ErrorPanelInfo();
					panelInfo.title = resources.getString(R.string.network_error_title);
					panelInfo.message = resources.getString(R.string.transit_code_network_error_msg);
					panelInfo.buttonText = resources.getString(R.string.transit_code_error_retry);
					panelInfo.actionable = false;
					panelInfo.code = 1006;
				} else {
					// Any unrecognised code is shown as an internal error.
					showInternalError();
				}
			} else {
				// internal error
				showInternalError();
			}
		}
	}

	/**
	 * Data reset
	 */
	public final synchronized void reset() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "577", new Class[0], Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		// Unlike clearError, reset also drops the QR code, bizError, signed and the switch map.
		// isUnavailable therefore returns true until the next update brings a code.
		qrCode = null;
		alertInfo = null;
		panelInfo = null;
		bizError = null;
		errorShown = false;
		stateCode = 0;
		signed = false;
		bizSwitchStates.clear();
	}

	/**
	 * Hides any error and sets stateCode to 0, but keeps qrCode and bizError.
	 */
	private void clearError() {
		errorShown = false;
		panelInfo = null;
		alertInfo = null;
		stateCode = 0;
	}

	/**
	 * Public, so the suspended panel can be shown directly. updateState also calls it for a paused
	 * sign status, holding the instance lock at that point.
	 */
	public final void showSuspendedPanel() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "583", new Class[0], Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		errorShown = true;
		qrCode = null;
		stateCode = 200;
		panelInfo = new ErrorPanelInfo();
		panelInfo.title = resources.getString(R.string.buscode_suspend_service_state);
		panelInfo.message = resources.getString(R.string.transit_error_service_suspend);
		panelInfo.buttonText = resources.getString(R.string.buscode_enable_service);
		panelInfo.actionable = false;
		panelInfo.code = 1003;
	}

	/**
	 * Fallback panel 1000 for every unclassified failure. It also reports a business-unavailable
	 * event unless signed is true.
	 */
	private void showInternalError() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "587", new Class[0], Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		errorShown = true;
		qrCode = null;
		stateCode = 200;
		panelInfo = new ErrorPanelInfo();
		panelInfo.title = resources.getString(R.string.service_unavailable);
		panelInfo.message = resources.getString(R.string.transit_code_internal_error_msg);
		panelInfo.buttonText = resources.getString(R.string.transit_code_error_retry);
		panelInfo.actionable = false;
		panelInfo.code = 1000;

		// report bizNotAvail
		if (!signed) {
			logBizNotAvailable();
		}
	}

	private static void logBizNotAvailable() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "588", new Class[0], Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		// The event is dropped without error when no BizAvailabilityService is registered.
		BizAvailabilityService service = AlipayApplication.getInstance().getMicroApplicationContext().
				findServiceByInterface(BizAvailabilityService.class.getName());
		if (service != null) {
			service.logBizEvent("buscode", "bizNotAvail");
		}
	}

	/**
	 * 是否无法显示qrcode，此时需要进入错误提醒页面
	 */
	public final boolean isUnavailable() {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "589", new Class[0], Boolean.TYPE);
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
		}

		// For example, after reset qrCode is null, so this returns true. After an update that
		// brings a code, with errorShown false, it returns false.
		return errorShown || TextUtils.isEmpty(qrCode);
	}

	/**
	 * 设置公交码服务开关状态
	 *
	 * @param enabled 开关状态
	 * @param bizId   业务id
	 */
	public final void setServiceState(boolean enabled, int bizId) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{enabled ? (byte) 1 : (byte) 0, bizId}, this, changeQuickRedirect, false, "590", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
			if (proxyResult.isSupported) {
				return;
			}
		}

		// A repeated bizId overwrites the earlier state.
		bizSwitchStates.put(bizId, enabled);
	}

	/**
	 * 公交码错误提示框
	 */
	@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
	public static final class ErrorAlertInfo {
		public String message;
		public String buttonText;
		public int code; // 错误码
		/**
		 * Type 1 is used for the not-affordable alert and type 2 for the too-busy alert.
		 */
		public int alertType; // 1 或 2
	}

	/**
	 * 公交码错误提示面板
	 */
	@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
	public static final class ErrorPanelInfo {
		public String title;
		public String message;
		public String buttonText;
		/**
		 * True only for the arrears panel, whose button reads go_to_pay; every other panel sets
		 * false.
		 */
		public boolean actionable;
		public int code; // 错误码
	}
}

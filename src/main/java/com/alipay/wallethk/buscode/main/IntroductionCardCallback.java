/*
 * Handles the introduction-card CDP reply that fetchIntroductionCard requests from the idle
 * startup task. On success, the presenter's parseGuideCdpBean turns the space into a GuideCdpBean.
 * If that yields a bean and the activity is still set, the guide is shown through
 * showIntroductionGuide; failures are only logged.
 */
package com.alipay.wallethk.buscode.main;

import android.support.annotation.Nullable;

import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpGetSpaceInfoCallback;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.main.ad.GuideCdpBean;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class IntroductionCardCallback implements HKCdpGetSpaceInfoCallback {
	/**
	 * When this is set and PatchProxy reports a call as supported, each method here skips its own
	 * body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	final BuscodePresenter presenter;

	IntroductionCardCallback(BuscodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void onSuccess(@Nullable HKCdpSpaceInfo hKCdpSpaceInfo) {
		if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[] { hKCdpSpaceInfo }, this,
				changeQuickRedirect, false, "289", new Class[] { HKCdpSpaceInfo.class },
				void.class).isSupported) {
			LoggerFactory.getTraceLogger()
					.info("BuscodePresenter", "getSpaceInfo PAYMENTCODE_PAGE_GOVERNMENT_VOUCHER_CARD onSuccess");
			GuideCdpBean guideCdpBean =
					this.presenter.parseGuideCdpBean(hKCdpSpaceInfo);
			// A null bean covers a null space, no matching content and unparsable data alike. The
			// activity check skips the guide after onDestroy.
			if (guideCdpBean != null && this.presenter.activity != null) {
				this.presenter.showIntroductionGuide(guideCdpBean);
			}
		}
	}

	@Override public void onFailure(IAPError iAPError) {
		if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[] { iAPError }, this,
				changeQuickRedirect, false, "290", new Class[] { IAPError.class },
				void.class).isSupported) {
			LoggerFactory.getTraceLogger()
					.info("BuscodePresenter", "getSpaceInfo PAYMENTCODE_PAGE_GOVERNMENT_VOUCHER_CARD onFailure");
			// The failure is always logged at info level; the error's message is logged at error
			// level only when an error object is present.
			if (iAPError != null) {
				LoggerFactory.getTraceLogger().error("BuscodePresenter", iAPError.errorMessage);
			}
		}
	}
}

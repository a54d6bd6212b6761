/*
 * Receives the banner-carousel CDP space that BuscodePresenter.handleIntent requests when the
 * guide is enabled. If the space is non-null, it asks the buscode activity to add it to its
 * cdpViewContainer; a failure is only logged. The activity is reached through
 * presenter.getActivity, which reads the weak reference. So a result that arrives after onDestroy,
 * or after the activity is collected, renders nothing.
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

/**
 * 轮播图回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class BannerCarouselCallback implements HKCdpGetSpaceInfoCallback {
	/**
	 * When this is set and PatchProxy reports a call as supported, each method here skips its own
	 * body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	final BuscodePresenter presenter;

	BannerCarouselCallback(BuscodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void onSuccess(@Nullable HKCdpSpaceInfo hKCdpSpaceInfo) {
		if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[] { hKCdpSpaceInfo }, this,
				changeQuickRedirect, false, "299", new Class[] { HKCdpSpaceInfo.class },
				void.class).isSupported) {
			LoggerFactory.getTraceLogger().debug("BuscodePresenter", "getSpaceInfo, onSuccess");
			// Both checks are needed because the space is nullable and the activity may be gone by
			// the time the asynchronous result arrives.
			if (hKCdpSpaceInfo != null && this.presenter.getActivity() != null) {
				BuscodeActivity activity = this.presenter.getActivity();
				if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
						.proxy(new Object[] { hKCdpSpaceInfo }, activity,
								BuscodeActivity.changeQuickRedirect, false, "189",
								new Class[] { HKCdpSpaceInfo.class }, void.class).isSupported) {
					// The banner goes into cdpViewContainer; CemCardCallback uses a separate
					// container.
					activity.addCdpView(hKCdpSpaceInfo, activity.cdpViewContainer);
				}
			}
		}
	}

	@Override public void onFailure(IAPError iAPError) {
		// A null error is ignored; otherwise only its message is logged and nothing is shown on
		// the page.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { iAPError }, this, changeQuickRedirect, false, "300",
						 new Class[] { IAPError.class }, void.class).isSupported)
				&& iAPError != null) {
			LoggerFactory.getTraceLogger().error("BuscodePresenter", iAPError.errorMessage);
		}
	}
}

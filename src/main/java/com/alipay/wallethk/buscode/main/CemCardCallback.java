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
 * CEM 卡片数据回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class CemCardCallback implements HKCdpGetSpaceInfoCallback {
	/**
	 * Renders the CEM card space into its container. It does nothing once the presenter's activity
	 * has been cleared.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	final BuscodePresenter presenter;

	CemCardCallback(BuscodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void onSuccess(@Nullable HKCdpSpaceInfo hKCdpSpaceInfo) {
		if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[] { hKCdpSpaceInfo }, this,
				changeQuickRedirect, false, "287", new Class[] { HKCdpSpaceInfo.class },
				void.class).isSupported) {
			LoggerFactory.getTraceLogger().debug("BuscodePresenter", "getSpaceInfo, onSuccess");
			// A null space, or an activity already destroyed by onDestroy2, means nothing is
			// rendered.
			if (hKCdpSpaceInfo != null && this.presenter.activity != null) {
				BuscodeActivity buscodeActivity = this.presenter.activity;
				if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
						.proxy(new Object[] { hKCdpSpaceInfo }, buscodeActivity,
							BuscodeActivity.changeQuickRedirect, false, "190",
							new Class[] { HKCdpSpaceInfo.class }, void.class).isSupported) {
					buscodeActivity.addCdpView(hKCdpSpaceInfo, buscodeActivity.cemViewContainer);
				}
			}
		}
	}

	/**
	 * Failures are only logged. The card container stays as it was.
	 */
	@Override public void onFailure(IAPError iAPError) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { iAPError }, this, changeQuickRedirect, false, "288",
						 new Class[] { IAPError.class }, void.class).isSupported)
				&& iAPError != null) {
			LoggerFactory.getTraceLogger().error("BuscodePresenter", iAPError.errorMessage);
		}
	}
}

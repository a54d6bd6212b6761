/*
 * Reacts to the introduction-card guide built by BuscodePresenter.showIntroductionGuide. When the
 * guide is shown, it reports an AdShow behaviour for the bean's CDP space and content. It also
 * stores true under EASYGO_PAGE_ALREADY_SHOWN_INTRODUCTION_CARD in HkUserInfoConfig; page changes
 * and removal are ignored.
 */
package com.alipay.wallethk.buscode.main;

import com.alipay.android.phone.wallethk.cdpwrapper.util.AdSpaceBehaviorManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.main.ad.GuideCdpBean;

import hk.landelor.wallet.guide.core.GuideDirector;
import hk.landelor.wallet.user.HkUserInfoConfig;

/**
 * 首次引导
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class IntroductionCardGuideListener implements GuideDirector.OnGuideChangedListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final BuscodePresenter presenter;
	final GuideCdpBean bean;
	IntroductionCardGuideListener(BuscodePresenter presenter, GuideCdpBean bean) {
		this.presenter = presenter;
		this.bean = bean;
	}

	@Override public void onShown(GuideDirector guideDirector) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { guideDirector }, this, changeQuickRedirect, false, "291",
						 new Class[] { GuideDirector.class }, void.class).isSupported)
				&& this.bean != null) {
			// Uses the space and content that parseGuideCdpBean attached to the bean.
			AdSpaceBehaviorManager.getInstance()
					.onUserBehaviorFeedback("AdShow", this.bean.hkCdpSpaceInfo,
							this.bean.hkCdpContentInfo);
			HkUserInfoConfig.getInstance()
					.putAntValue("EASYGO_PAGE_ALREADY_SHOWN_INTRODUCTION_CARD", true);
		}
	}

	/**
	 * Left empty; the guide built by showIntroductionGuide has only one step.
	 */
	@Override public void onPageChanged(int pageIndex) {
	}

	@Override public void onRemoved(GuideDirector guideDirector) {
	}
}

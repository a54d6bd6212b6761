/*
 * Pairs a target view with the guide text and SPM IDs copied from a GuideData. It also carries the
 * highlight shape and corner radius that CommonGuideHelper reads when it builds each page.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.main.model.GuideData;

import hk.landelor.wallet.guide.model.HighLight;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class GuideViewModel extends GuideData {
    public static ChangeQuickRedirect quickRedirect;
    public View targetView;
    HighLight.Shape shape = HighLight.Shape.ORIGINAL;
    /**
     * 0 tells CommonGuideHelper to use its 6 dp default. This field and shape are package-private,
     * so only code in this package can set them.
     */
    int round = 0;

    public GuideViewModel(View view, GuideData guideData) {
        this.targetView = view;
        // With null GuideData, title, content and both IDs keep whatever values GuideData
        // initialises them to.
        if (guideData != null) {
            this.title = guideData.title;
            this.content = guideData.content;
            this.exposureId = guideData.exposureId;
            this.spmClickId = guideData.spmClickId;
        }
    }

    @Override
    public boolean isValid() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "351", new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The view check runs first, so a null targetView makes the entry invalid without
        // consulting GuideData's own rule.
        return this.targetView != null && super.isValid();
    }

    @Override
    public String toString() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "352", new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "GuideViewModel{targetView=" + this.targetView + ", title='" + this.title + "', content='" + this.content + "', exposureId='" + this.exposureId + "', spmClickId='" + this.spmClickId + "'}";
    }
}

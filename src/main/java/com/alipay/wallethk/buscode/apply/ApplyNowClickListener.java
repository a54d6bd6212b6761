/*
 * Handles taps on the apply button. It ignores fast repeat taps and taps made while identity
 * verification is running, then logs the click. If the agreement is checked, it dismisses the
 * privacy popup and starts password verification; otherwise it shows the privacy popup instead of
 * verifying.
 */
package com.alipay.wallethk.buscode.apply;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ApplyNowClickListener implements android.view.View.OnClickListener,
        com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    ApplyNowClickListener(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    private void __onClick_stub_private(View v) {
        if (redirect == null || !PatchProxy.proxy(new Object[]{v}, this, redirect, false, "133", new Class[]{View.class}, Void.TYPE).isSupported) {
            // A null verifyHelper counts as not verifying, so the tap is not blocked for that
            // reason.
            boolean isVerifying = this.activity.verifyHelper != null && this.activity.verifyHelper.isVerifying();
            // Both filters must pass before anything, including the click log, happens.
            if (!Utilz.isFastClick() && !isVerifying) {
                SpmHelper.click(this.activity, "a140.b12004.c28765.d54941");
                if (this.activity.isAgreeChecked()) {
                    // Hides any popup left over from an earlier tap made while the box was
                    // unchecked.
                    this.activity.dismissPrivacyPopup();
                    //执行验密逻辑
                    this.activity.verifyPassword();
                } else {
                    //展示隐私声明提示气泡
                    this.activity.showPrivacyPopup();
                }
            }
        }
    }

    public void __onClick_stub(View v) {
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        // A subclass runs the body directly; this exact class goes through DexAOPEntry.
        if (getClass() != ApplyNowClickListener.class) {
            __onClick_stub_private(v);
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ApplyNowClickListener.class, this, v);
    }
}

/*
 * Handles taps on the checkbox image by logging the click and flipping the agreement. An unchecked
 * box becomes checked and the privacy popup is dismissed; a checked box becomes unchecked and the
 * popup is left alone. The toggle matches AgreementTextClickListener and, unlike the other click
 * listeners here, has no fast-click filter.
 */
package com.alipay.wallethk.buscode.apply;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class PrivacyCheckboxClickListener implements android.view.View.OnClickListener,
        com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    PrivacyCheckboxClickListener(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    private void __onClick_stub_private(View v) {
        // The toggle reads the current state through isAgreeChecked, so a missing checkbox view
        // reads as unchecked and the set call then does nothing.
        if (redirect == null || !PatchProxy.proxy(new Object[]{v}, this, redirect, false, "132", new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.spmClickPrivacyCheckbox();
            //勾选/取消勾选用户协议
            this.activity.setAgreementSelected(!this.activity.isAgreeChecked());
        }
    }

    public void __onClick_stub(View v) {
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        // A subclass runs the body directly; this exact class goes through DexAOPEntry.
        if (getClass() != PrivacyCheckboxClickListener.class) {
            __onClick_stub_private(v);
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PrivacyCheckboxClickListener.class, this, v);
    }
}

/*
 * Handles a tap on the plain first part of the agreement text. It logs the checkbox click through
 * the activity and flips the agreement checkbox, so tapping this text works like tapping the
 * checkbox image.
 */
package com.alipay.wallethk.buscode.apply;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class AgreementTextClickListener implements H5ServiceUrlSpan.OnClickListener {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    AgreementTextClickListener(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUrlClick(View v, String url) {
        // The body runs unless a non-null redirect makes PatchProxy report the call as supported.
        // In that case nothing here runs, including the toggle.
        if (redirect == null || !PatchProxy.proxy(new Object[]{v, url}, this, redirect, false, "131", new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            this.activity.spmClickPrivacyCheckbox();
            //勾选/取消勾选用户协议
            this.activity.setAgreementSelected(!this.activity.isAgreeChecked());
        }
    }
}

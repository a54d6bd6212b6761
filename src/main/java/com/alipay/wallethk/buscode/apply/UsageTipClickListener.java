/*
 * Handles taps on the FAQ view. Unless PatchProxy handles the call or the tap is a fast repeat, it
 * logs the click and has the activity open the configured usage-tip page through jumpToUsageTip.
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
public class UsageTipClickListener implements android.view.View.OnClickListener,
        com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    UsageTipClickListener(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    private void __onClick_stub_private(View v) {
        // The && short-circuits, so Utilz.isFastClick is evaluated only after the PatchProxy check
        // passes. Either condition failing skips both the log and the jump.
        if ((redirect == null || !PatchProxy.proxy(new Object[]{v}, this, redirect, false, "129", new Class[]{View.class}, Void.TYPE).isSupported) && !Utilz.isFastClick()) {
            SpmHelper.click(this.activity, "a140.b12004.c28764.d54937");
            this.activity.jumpToUsageTip();
        }
    }

    public void __onClick_stub(View v) {
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        // A subclass runs the body directly; this exact class goes through DexAOPEntry.
        if (getClass() != UsageTipClickListener.class) {
            __onClick_stub_private(v);
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UsageTipClickListener.class, this, v);
    }
}

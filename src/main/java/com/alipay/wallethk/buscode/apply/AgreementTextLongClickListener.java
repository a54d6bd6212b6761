/*
 * Consumes long presses on the agreement text view: the private body always returns true, so each
 * long press is reported as handled. onLongClick hands the call to DexAOPEntry when the runtime
 * class is exactly this one, and runs the body directly for any subclass.
 */
package com.alipay.wallethk.buscode.apply;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class AgreementTextLongClickListener implements android.view.View.OnLongClickListener,
        com.alipay.dexaop.stub.android.view.View.OnLongClickListener_onLongClick_androidviewView_stub {

    final ApplyBuscodeActivity2 activity;

    AgreementTextLongClickListener(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    private boolean __onLongClick_stub_private(View v) {
        return true;
    }

    public boolean __onLongClick_stub(View v) {
        return __onLongClick_stub_private(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // A subclass skips the proxy and gets the same true result straight from the private body.
        if (getClass() != AgreementTextLongClickListener.class) {
            return __onLongClick_stub_private(v);
        }
        return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(AgreementTextLongClickListener.class, this,
                v);
    }
}

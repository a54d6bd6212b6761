package com.alipay.wallethk.buscode.apply;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ApplyBuscodeActivity2$4 implements android.view.View.OnLongClickListener,
        com.alipay.dexaop.stub.android.view.View.OnLongClickListener_onLongClick_androidviewView_stub {

    final ApplyBuscodeActivity2 activity;

    ApplyBuscodeActivity2$4(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    private boolean __onLongClick_stub_private(View v) {
        // Always returns true, consuming every long press on the agreement text, which stops the
        // default long-press behaviour such as text selection.
        return true;
    }

    public boolean __onLongClick_stub(View v) {
        return __onLongClick_stub_private(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the exact class is routed through the AOP proxy; subclasses return the stub result
        // directly.
        if (((Object) this).getClass() != ApplyBuscodeActivity2$4.class) {
            return __onLongClick_stub_private(v);
        }
        return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(ApplyBuscodeActivity2$4.class, this,
                v);
    }
}

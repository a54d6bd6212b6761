/*
 * Click handler for the refresh action on the empty state that the ticket-type page shows when a
 * loaded list has no items; a click asks the page's presenter to reload. onClick either runs the
 * private body directly or hands the call to DexAOPEntry, and __onClick_stub is the public way
 * back into that same body.
 */
package com.alipay.wallethk.buscode.ticket;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
class EmptyRetryClickListener implements View.OnClickListener,
        com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirector;
    /**
     * The presenter is read from the page at click time, so a presenter created after this
     * listener is still used; while it is null, a click does nothing.
     */
    final TicketSettingActivity activity;

    EmptyRetryClickListener(TicketSettingActivity activity) {
        this.activity = activity;
    }

    private void __onClick_stub_private(View v) {
        if (redirector == null || !PatchProxy.proxy(new Object[]{v}, this, redirector, false, "517", new Class[]{View.class}, Void.TYPE).isSupported) {
            if (activity.presenter != null) {
                activity.presenter.refresh();
            }
        }
    }

    public void __onClick_stub(View v) {
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        if (getClass() != EmptyRetryClickListener.class) {
            __onClick_stub_private(v);
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EmptyRetryClickListener.class, this, v);
    }
}

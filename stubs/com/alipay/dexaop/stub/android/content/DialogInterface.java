// Stand-in for the AOP hook interfaces of android.content.DialogInterface listeners.
package com.alipay.dexaop.stub.android.content;

public final class DialogInterface {
    private DialogInterface() {
    }

    public interface OnCancelListener_onCancel_androidcontentDialogInterface_stub {
        void __onCancel_stub(android.content.DialogInterface dialog);
    }
}

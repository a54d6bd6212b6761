// Stand-in for the host framework's page contract: progress dialogs shown by a page.
package com.alipay.mobile.framework.app.ui;

import android.content.DialogInterface;

public interface ActivityResponsable {
    void showProgressDialog(String msg);

    void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void dismissProgressDialog();
}

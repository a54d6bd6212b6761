// Stand-in for the host framework's base page: an Activity that knows its framework context and
// the bundle app that started it, and shows a progress dialog.
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.MicroApplication;

public class BaseActivity extends Activity implements ActivityResponsable {
    public MicroApplicationContext mMicroApplicationContext;
    public ActivityApplication mApp;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        String appId = getIntent() == null ? null : getIntent().getStringExtra(MicroApplication.EXTRA_APP_ID);
        MicroApplication app = appId == null ? mMicroApplicationContext.getTopApplication() : mMicroApplicationContext.findAppById(appId);
        if (app instanceof ActivityApplication) {
            mApp = (ActivityApplication) app;
            mApp.pushActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (mApp != null) {
            mApp.removeActivity(this);
        }
        super.onDestroy();
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return mMicroApplicationContext;
    }

    public <T> T findServiceByInterface(String interfaceName) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(interfaceName);
    }

    public ActivityApplication getActivityApplication() {
        return mApp;
    }

    @Override
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true, null);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}

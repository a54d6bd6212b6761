/*
 * Transit landing screen that decides where the user goes next. onCreate shows a cancelable
 * progress dialog and starts the sign-status consult, passing LandingSignStatusCallback. That
 * callback reads cancelled and then uses launchActivity, showErrorToast and finish to pick the
 * next screen. CancelListener sets cancelled and finishes the activity, so a result that arrives
 * after the user backs out is dropped.
 */
package com.alipay.wallethk.buscode.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;

/**
 * 交通落地页
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeLandingActivity extends BaseActivity implements Activity_onCreate_androidosBundle_stub {
    public static ChangeQuickRedirect quickRedirect;

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, "233", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The base onCreate must run before the dialog is shown or the request is started.
            super.onCreate(savedInstanceState);
            if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "234", new Class[0], Void.TYPE).isSupported) {
                // Shows an empty message, and cancelListener makes backing out of the dialog mark
                // the request as cancelled.
                showProgressDialog("", true, cancelListener);
                BuscodeRpcHelper.consultTransitSignStatus(new LandingSignStatusCallback(this));
            }
        }
    }

    public void __onCreate_stub(Bundle savedInstanceState) {
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses run the body directly, and only this exact class goes through the DexAOPEntry
        // onCreate proxy.
        if (getClass() != BuscodeLandingActivity.class) {
            __onCreate_stub_private(savedInstanceState);
            return;
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(BuscodeLandingActivity.class, this, savedInstanceState);
    }

    /**
     * Set to true only by CancelListener, and checked by LandingSignStatusCallback before it acts
     * on any result.
     */
    boolean cancelled = false;
    private DialogInterface.OnCancelListener cancelListener;
    {
        cancelListener = new CancelListener();
    }

    /**
     * activity jump
     */
    final void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{cls, bundle}, this, quickRedirect, false, "238", new Class[]{Class.class, Bundle.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(this, cls);
            // With a null bundle, the intent carries no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Started through the micro application context with mApp, not through this activity's
            // own startActivity.
            mMicroApplicationContext.startActivity(mApp, intent);
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
    class CancelListener implements DialogInterface.OnCancelListener,
            com.alipay.dexaop.stub.android.content.DialogInterface.OnCancelListener_onCancel_androidcontentDialogInterface_stub {
        public static ChangeQuickRedirect quickRedirect;

        CancelListener() {
        }

        private void __onCancel_stub_private(DialogInterface dialog) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{dialog}, this, quickRedirect, false, "241", new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                // The flag is set before finish so that any consult result arriving afterwards
                // sees true and is ignored.
                cancelled = true;
                finish();
            }
        }

        public void __onCancel_stub(DialogInterface dialog) {
            __onCancel_stub_private(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (getClass() != CancelListener.class) {
                __onCancel_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(CancelListener.class, this, dialog);
        }
    }

    final void showErrorToast() {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "240", new Class[0], Void.TYPE).isSupported) {
            // Shows a long toast with the error icon and the generic system error text.
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(this, com.alipay.mobile.antui.R.drawable.toast_false, R.string.error_tip_system, Toast.LENGTH_LONG));
        }
    }
}

/*
 * Listener that LandingSignStatusCallback gives to ErrorInteractionUtil.process, so the landing
 * activity closes after the shared error UI has run. The activity finishes when the error dialog
 * is dismissed, when a toast is reported, or when a page jump is reported. Button clicks and
 * dialog show do nothing, so the activity stays open while a dialog is up.
 */
package com.alipay.wallethk.buscode.main;

import android.content.DialogInterface;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonbiz.error.ErrorInteractionUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Error interaction listener that finishes BuscodeLandingActivity
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class LandingErrorInteractionListener implements ErrorInteractionUtil.ErrorInteractionListener {
    public static ChangeQuickRedirect quickRedirect;
    final BuscodeLandingActivity activity;

    LandingErrorInteractionListener(BuscodeLandingActivity landing) {
        this.activity = landing;
    }

    /**
     * Button clicks do nothing here, because the finish waits for onAlertDialogDismiss.
     */
    public final void onAlertButtonClick(String type, String action, boolean positive) {
    }

    public final void onAlertItemButtonClick(String type, String action, int which) {
    }

    public final void onAlertDialogShow(DialogInterface dialog) {
    }

    /**
     * The activity finishes on any dismissal, whichever button or action caused it.
     */
    public final void onAlertDialogDismiss(DialogInterface dialog) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{dialog}, this, quickRedirect, false, "247", new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }

    public final void onToast(String toast) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{toast}, this, quickRedirect, false, "245", new Class[]{String.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }

    /**
     * The url is not used here, and the activity finishes just as it does for a toast.
     */
    public final void onPageJump(String url) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{url}, this, quickRedirect, false, "246", new Class[]{String.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }
}

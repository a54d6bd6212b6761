/*
 * Handles the negative "More" button of the notice dialog built in
 * BuscodeShortCutHelper.showShortcutDialog. It records a click under that dialog's spm prefix,
 * dismisses the dialog, then opens the shortcut FAQ page.
 */
package com.alipay.wallethk.buscode.shortcut;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public final class ShortcutDialogMoreListener implements AUNoticeDialog.OnClickNegativeListener {
    public static ChangeQuickRedirect instantRunRedirect;
    final Activity activity;
    final AUNoticeDialog dialog;

    ShortcutDialogMoreListener(Activity activity, AUNoticeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	/**
	 * The dialog is dismissed before routing to the FAQ. When instantRunRedirect is set and
	 * PatchProxy reports isSupported, none of the three steps runs.
	 */
	public final void onClick() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "447", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        SpmHelper.click(this.activity, "a140.b6775.c28152.d53475");
        this.dialog.dismiss();
        BuscodeShortCutHelper.jumpToShortcutFaq();
    }
}

/*
 * Handles the positive "Skip" button of the notice dialog from
 * BuscodeShortCutHelper.showShortcutDialog. It records a click under that dialog's spm prefix and
 * only dismisses the dialog.
 */
package com.alipay.wallethk.buscode.shortcut;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public final class ShortcutDialogSkipListener implements AUNoticeDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect instantRunRedirect;
    final Activity activity;
    final AUNoticeDialog dialog;

    ShortcutDialogSkipListener(Activity activity, AUNoticeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	/**
	 * Unlike the More button, nothing follows the dismissal. When PatchProxy reports isSupported,
	 * the click is neither tracked nor is the dialog dismissed.
	 */
	public final void onClick() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "446", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        SpmHelper.click(this.activity, "a140.b6775.c28152.d53474");
        this.dialog.dismiss();
    }
}

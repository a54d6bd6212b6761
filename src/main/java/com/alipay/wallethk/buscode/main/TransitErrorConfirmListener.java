/*
 * Positive-button handler for a transit code error dialog. Error code 1005 closes the activity.
 * Any other code reshows the onboarding guide, but only when a guide helper exists and its guide
 * is not already showing.
 */
package com.alipay.wallethk.buscode.main;

import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.wallethk.buscode.transitcode.TransitCodeBizState;

/**
 * Transit code error confirm button click listener
 */
final class TransitErrorConfirmListener implements AUNoticeDialog.OnClickPositiveListener {

    final TransitCodeBizState.ErrorAlertInfo info;
    final BuscodeActivity activity;

    TransitErrorConfirmListener(BuscodeActivity activity, TransitCodeBizState.ErrorAlertInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick() {
        if (info.code == 1005) {
            activity.finish();
        } else if (activity.guideHelper != null && !activity.guideHelper.isGuideShowing()) {
            activity.guideHelper.showBuscodeGuideView();
        }
    }
}

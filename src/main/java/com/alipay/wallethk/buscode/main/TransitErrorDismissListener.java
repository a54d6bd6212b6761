/*
 * Dismiss handler for a transit code error dialog. It reports the service state as false, along
 * with the error code it was built with, to the shared TransitCodeBizState instance.
 */
package com.alipay.wallethk.buscode.main;

import android.content.DialogInterface;

import com.alipay.wallethk.buscode.transitcode.TransitCodeBizState;

/**
 * Transit code error dismiss listener
 */
final class TransitErrorDismissListener implements DialogInterface.OnDismissListener {

    final BuscodeActivity activity;
    final int code;

    TransitErrorDismissListener(BuscodeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TransitCodeBizState.getInstance().setServiceState(false, code);
    }
}

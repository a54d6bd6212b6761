// Stand-in for the host's error display: a model that names an interaction (its errorType) is shown
// as an alert with the reason; a model without one is left to the caller (false).
package com.alipay.mobile.commonbiz.error;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class ErrorInteractionUtil {
    private ErrorInteractionUtil() {
    }

    public static boolean process(Activity activity, ErrorInteractionModel model) {
        return process(activity, model, null);
    }

    public static boolean process(Activity activity, ErrorInteractionModel model, ErrorInteractionListener listener) {
        if (activity == null || model == null || TextUtils.isEmpty(model.errorType)) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(model.errorReason)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onAlertButtonClick(model.errorType, model.action, true);
                    }
                })
                .create();
        if (listener != null) {
            dialog.setOnShowListener(listener::onAlertDialogShow);
            dialog.setOnDismissListener(listener::onAlertDialogDismiss);
        }
        dialog.show();
        return true;
    }

    public interface ErrorInteractionListener {
        void onAlertButtonClick(String type, String action, boolean positive);

        void onAlertItemButtonClick(String type, String action, int which);

        void onAlertDialogShow(DialogInterface dialog);

        void onAlertDialogDismiss(DialogInterface dialog);

        void onToast(String toast);

        void onPageJump(String url);
    }
}

// Stand-in for the wallet UI library's AUNoticeDialog: an AlertDialog with a title, a message and up to two buttons
// (a button with no text is left out) that call their listeners and close the dialog.
package com.alipay.mobile.antui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class AUNoticeDialog extends AlertDialog {
    private OnClickPositiveListener positiveListener;
    private OnClickNegativeListener negativeListener;

    public AUNoticeDialog(Context context, CharSequence title, CharSequence message, String positiveText,
            String negativeText) {
        super(context);
        setTitle(title);
        setMessage(message);
        if (positiveText != null) {
            setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                }
            });
        }
        if (negativeText != null) {
            setButton(BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                }
            });
        }
    }

    /** The last argument is a look option (callers pass false); this stand-in has one look. */
    public AUNoticeDialog(Context context, CharSequence title, CharSequence message, String positiveText,
            String negativeText, boolean option) {
        this(context, title, message, positiveText, negativeText);
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        negativeListener = listener;
    }

    /** The message view, there once the dialog has been shown (null before). */
    public TextView getMsg() {
        return (TextView) findViewById(android.R.id.message);
    }

    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }
}

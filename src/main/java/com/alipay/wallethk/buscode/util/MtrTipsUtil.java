/*
 * Shows the MTR trip dialogs. Each dialog's title, message and button texts come first from a
 * configured JSON tip group and fall back to local string resources. Every show method builds its
 * dialog through createNoticeDialog. That method reads a group via getTipGroup, which loads the
 * config once into static fields, and fills any blank text from resources. Button and cancel
 * handlers report an SPM click and then forward to the caller's listeners. The last three methods
 * throttle the ticket fixing alert by keeping its last show time in user preferences.
 */
package com.alipay.wallethk.buscode.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;

import hk.landelor.wallet.user.HkUserInfoConfig;

/**
 * MTR行程相关提示弹窗工具类，文案优先取自配置，缺省时使用本地资源
 */
public class MtrTipsUtil {
    private static final String TAG = "MtrTipsUtil";
    /**
     * Preference key holding the epoch millis of the last ticket fixing alert; 0 means it was
     * never recorded or was reset.
     */
    private static final String KEY_TICKET_FIXING_ALERT_SHOW_TIME = "ticket_fixing_alert_show_time";
    /**
     * Parsed tip config keyed by dialog key. It stays null when the config returns nothing and is
     * not reloaded afterwards.
     */
    private static JSONObject tipGroups;
    /**
     * Set before loading, so a null or failed load is not retried on later calls.
     */
    private static boolean tipGroupsLoaded;

    /**
     * Localized dialog texts from one tip group. A field is null when the group lacks it;
     * createNoticeDialog later replaces empty fields with resource strings.
     */
    public static class TipModel {
        String btnNegative;
        String btnPositive;
        String msg;
        String title;

        /**
         * Returns the localized text of group[field] through LanguageUtil. It returns null when
         * the group is null, the field is absent, or its value is null. Any exception, for example
         * a value that cannot be read as an object, is logged and also gives null.
         */
        private static String readTip(JSONObject group, String field) {
            try {
                if (group != null) {
                    if (group.containsKey(field)) {
                        JSONObject fieldValue = group.getJSONObject(field);
                        if (fieldValue != null) {
                            return LanguageUtil.getLocalizedValue(fieldValue);
                        }
                    }
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(MtrTipsUtil.TAG, "getTip：" + field + " error: ", e);
            }
            return null;
        }

        private TipModel(JSONObject group) {
            this.title = readTip(group, "title");
            this.msg = readTip(group, "msg");
            this.btnPositive = readTip(group, "btnPositive");
            this.btnNegative = readTip(group, "btnNegative");
        }
    }

    /**
     * Context must be non-null here, because createNoticeDialog reads its resources without a
     * check. The listener is never called from this dialog directly, only from the follow-up
     * notice alert after its confirm.
     */
    public static void showTicketJourneyAlert(final Context context, final OnClickConfirmListener listener) {
        LoggerFactory.getTraceLogger().debug(TAG,
                "showTicketJourneyAlert() called with: context = [" + context + "], listener = [" + listener + "]");
        AUNoticeDialog dialog =
                createNoticeDialog(context, "ticketJourneyAlert", R.string.ticketJourneyAlertTitle, R.string.ticketJourneyAlertMsg, R.string.ticketJourneyAlertConfirm, R.string.ticketJourneyAlertCancel);
        dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public final void onClick() {
                LoggerFactory.getTraceLogger().info(MtrTipsUtil.TAG, "onClick: 行程中更改票种弹窗->点击我已出闸");
                SpmHelper.click(context, "a140.b6775.c33558.d67002");
                // The trip is recorded as tapped out before the follow-up dialog opens. So the
                // change stays in effect even if the user then cancels the second dialog.
                TripInfo info = new TripInfo(TripStatus.TAPPED_OUT, 0L, "APP");
                TripManager.getInstance().updateUserData(info);
                showTicketNoticeAlert(context, listener);
            }
        });
        // The negative button and the back or outside cancel report the same SPM code, so both
        // count as one dismissal.
        dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public final void onClick() {
                SpmHelper.click(context, "a140.b6775.c33558.d67000");
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                SpmHelper.click(context, "a140.b6775.c33558.d67000");
            }
        });
        dialog.show();
    }

    /**
     * Second step of the ticket change. Its confirm button is the only place
     * showTicketJourneyAlert's listener gets invoked.
     */
    private static void showTicketNoticeAlert(final Context context, final OnClickConfirmListener listener) {
        LoggerFactory.getTraceLogger().debug(TAG,
                "showTicketNoticeAlert() called with: context = [" + context + "], listener = [" + listener + "]");
        AUNoticeDialog dialog =
                createNoticeDialog(context, "ticketNoticeAlert", R.string.ticketNoticeAlertTitle, R.string.ticketNoticeAlertMsg, R.string.alert_confirm, R.string.alert_cancel);
        dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public final void onClick() {
                LoggerFactory.getTraceLogger().info(MtrTipsUtil.TAG, "onClick: 行程中更改票种确认弹窗->点击确定");
                SpmHelper.click(context, "a140.b6775.c33560.d67003");
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public final void onClick() {
                SpmHelper.click(context, "a140.b6775.c33560.d67004");
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                SpmHelper.click(context, "a140.b6775.c33560.d67004");
            }
        });
        dialog.show();
    }

    /**
     * A null context shows nothing. Confirm marks the trip tapped out and calls the listener at
     * once, with no follow-up dialog. The fallback strings are the ticket journey ones, so only
     * the "seatJourneyAlert" config group can give this dialog different text.
     */
    public static void showSeatJourneyAlert(final Context context, @NonNull final OnClickConfirmListener listener,
            final OnClickCancelListener cancelListener) {
        if (context != null) {
            LoggerFactory.getTraceLogger().debug(TAG,
                    "showSeatJourneyAlert() called with: context = [" + context + "], listener = [" + listener + "]");
            AUNoticeDialog dialog =
                    createNoticeDialog(context, "seatJourneyAlert", R.string.ticketJourneyAlertTitle, R.string.ticketJourneyAlertMsg, R.string.ticketJourneyAlertConfirm, R.string.ticketJourneyAlertCancel);
            dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                @Override
                public final void onClick() {
                    LoggerFactory.getTraceLogger().info(MtrTipsUtil.TAG, "onClick: 行程中更改舱位弹窗->点击我已出闸");
                    SpmHelper.click(context, "a140.b6775.c33561.d67005");
                    TripInfo info = new TripInfo(TripStatus.TAPPED_OUT, 0L, "APP");
                    TripManager.getInstance().updateUserData(info);
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                @Override
                public final void onClick() {
                    SpmHelper.click(context, "a140.b6775.c33561.d67006");
                    // Unlike the ticket dialogs, cancelling also notifies the caller, both from
                    // the button and from the dialog's own cancel below.
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    SpmHelper.click(context, "a140.b6775.c33561.d67006");
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Stand-alone confirmation that changes no trip state. Confirm and cancel only log the SPM
     * click and forward to the listeners.
     */
    public static void showSeatNoticeAlert(final Context context, final OnClickConfirmListener listener,
            final OnClickCancelListener cancelListener) {
        if (context != null) {
            LoggerFactory.getTraceLogger().debug(TAG,
                    "showSeatNoticeAlert() called with: context = [" + context + "], listener = [" + listener + "]");
            AUNoticeDialog dialog =
                    createNoticeDialog(context, "seatNoticeAlert", R.string.seatNoticeAlertTitle, R.string.seatNoticeAlertMsg, R.string.seatNoticeAlertConfirm, R.string.seatNoticeAlertCancel);
            dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                @Override
                public final void onClick() {
                    LoggerFactory.getTraceLogger().info(MtrTipsUtil.TAG, "onClick: 行程中更改舱位确认弹窗->点击确定");
                    SpmHelper.click(context, "a140.b6775.c33562.d67007");
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                @Override
                public final void onClick() {
                    SpmHelper.click(context, "a140.b6775.c33562.d67008");
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    SpmHelper.click(context, "a140.b6775.c33562.d67008");
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Passes 0 as the title id, so the dialog has no title unless the "fixingPanel" group supplies
     * one. The dialog is returned so the caller can keep or dismiss it. It does not record its
     * show time; that is left to recordTicketFixingAlertShowTime.
     */
    public static Dialog showTicketFixingAlert(final Context context, final OnClickConfirmListener listener) {
        LoggerFactory.getTraceLogger().debug(TAG,
                "showTicketFixingAlert() called with: context = [" + context + "], listener = [" + listener + "]");
        AUNoticeDialog dialog =
                createNoticeDialog(context, "fixingPanel", 0, R.string.ticketFixingPanelMsg, R.string.alert_continue, R.string.alert_cancel);
        dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public final void onClick() {
                LoggerFactory.getTraceLogger().info(MtrTipsUtil.TAG, "onClick: 进行补票->点击补票");
                SpmHelper.click(context, "a140.b6819.c33576.d67064");
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public final void onClick() {
                SpmHelper.click(context, "a140.b6819.c33576.d67065");
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                SpmHelper.click(context, "a140.b6819.c33576.d67065");
            }
        });
        dialog.show();
        // The message view is styled after show(), once the dialog content exists; the icon goes
        // above the text with 10 dp padding.
        TextView msg = dialog.getMsg();
        if (msg != null) {
            // Converts 10 dp to pixels for the current screen; at density 3.0 this gives 30 px.
            msg.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics()));
            msg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_error), null, null);
        }
        return dialog;
    }

    public interface OnClickCancelListener {
        void onCancel();
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }

    /**
     * A resource id of 0 skips the fallback for that text. A config value that is an empty string
     * counts as missing, because TextUtils.isEmpty is checked, so the resource string replaces it.
     */
    private static AUNoticeDialog createNoticeDialog(Context context, String key, int title, int msg, int positive, int negative) {
        Resources resources = context.getResources();
        TipModel tipModel = new TipModel(getTipGroup(key));
        if (title != 0 && TextUtils.isEmpty(tipModel.title)) {
            tipModel.title = resources.getString(title);
        }
        if (msg != 0 && TextUtils.isEmpty(tipModel.msg)) {
            tipModel.msg = resources.getString(msg);
        }
        if (positive != 0 && TextUtils.isEmpty(tipModel.btnPositive)) {
            tipModel.btnPositive = resources.getString(positive);
        }
        if (negative != 0 && TextUtils.isEmpty(tipModel.btnNegative)) {
            tipModel.btnNegative = resources.getString(negative);
        }
        // Any text still null here, such as the fixing alert's title, reaches the dialog as null.
        return new AUNoticeDialog(context, tipModel.title, tipModel.msg, tipModel.btnPositive, tipModel.btnNegative);
    }

    /**
     * Gives the tip group for a dialog key, loading the config on the first call only. It returns
     * null when the config is absent or lacks the key. A value that cannot be read as a JSON
     * object is logged and also gives null.
     */
    private static JSONObject getTipGroup(String key) {
        if (!tipGroupsLoaded) {
            tipGroupsLoaded = true;
            tipGroups = ConfigHelper.getMtrTips();
        }
        JSONObject groups = tipGroups;
        if (groups == null || !groups.containsKey(key)) {
            return null;
        }
        try {
            return groups.getJSONObject(key);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getTipGroup error: ", th);
            return null;
        }
    }

    /**
     * A zero or negative interval turns the throttle off, so this always returns true. With an
     * interval of 3600000 ms and a last show 1800000 ms ago, the elapsed time is not greater than
     * the interval, so the result is false. With no stored time (0), the elapsed time equals the
     * current epoch millis and exceeds any interval of practical size.
     */
    public static boolean shouldShowTicketFixingAlert() {
        long interval = ConfigHelper.getTicketFixingAlertInterval();
        long lastShowTime = HkUserInfoConfig.getInstance().getDataFromSharePreference(KEY_TICKET_FIXING_ALERT_SHOW_TIME, 0L);
        return interval <= 0 || System.currentTimeMillis() - lastShowTime > interval;
    }

    /**
     * Stores the current time so shouldShowTicketFixingAlert suppresses the alert until the
     * configured interval has passed.
     */
    public static void recordTicketFixingAlertShowTime() {
        HkUserInfoConfig.getInstance().putValue(KEY_TICKET_FIXING_ALERT_SHOW_TIME, System.currentTimeMillis());
    }

    /**
     * Writing 0 makes the next shouldShowTicketFixingAlert check pass, as if the alert had never
     * been shown.
     */
    public static void resetTicketFixingAlertShowTime() {
        HkUserInfoConfig.getInstance().putValue(KEY_TICKET_FIXING_ALERT_SHOW_TIME, 0L);
    }
}

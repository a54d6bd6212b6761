// Stand-in for the on-site pay module's channel store: the host's channel list (one balance channel unless a
// test sets others) and the user's selected channel; a fetch answers on the main thread.
package com.alipay.mobile.onsitepaystatic;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ConfigUtilBiz {
    public interface OnHKFatchDone {
        /** success: the list is fetched; silent: a failure the caller need not report. */
        void callBack(boolean success, boolean silent);
    }

    public static final List<OspPayChannelHKModel> channels = new ArrayList<>();
    public static OspPayChannelHKModel selected;
    /** When set, fetches fail. */
    public static boolean failing;

    static {
        reset();
    }

    private ConfigUtilBiz() {
    }

    public static void reset() {
        channels.clear();
        OspPayChannelHKModel balance = new OspPayChannelHKModel();
        balance.showTitle = "Balance (HK$100.00)";
        balance.payOption = "BALANCE";
        balance.iconUrl = "https://img.wallet.example/channel/balance.png";
        channels.add(balance);
        selected = balance;
        failing = false;
    }

    public static void fetchHKPayChannlesAtBackground(boolean force, OnHKFatchDone callback) {
        fetchHKPayChannlesAtBackground(force, callback, false);
    }

    public static void fetchHKPayChannlesAtBackground(boolean force, final OnHKFatchDone callback, boolean consult) {
        final boolean ok = !failing;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.callBack(ok, false);
            }
        });
    }

    public static OspPayChannelHKModel readHKSelectedPayChannel() {
        if (selected == null && !channels.isEmpty()) {
            selected = channels.get(0);
        }
        return selected;
    }
}

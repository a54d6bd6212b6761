/*
 * Receives the result of the sign RPC started by signBuscode. On success, it records the signed
 * state, switches the ticket type, and shows a success toast. It then opens ticket settings if
 * TicketManager reports loaded, or the main bus code screen otherwise, and finishes the apply
 * screen in both cases. Errors go to handleSignError unless already handled, and onFinish
 * dismisses the progress dialog.
 */
package com.alipay.wallethk.buscode.apply;

import android.content.Intent;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.sign.UserSignResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.BuscodeActivity;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class UserSignCallback implements RpcHelper.Callback<UserSignResult> {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    UserSignCallback(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserSignResult userSignResult) {
        if (redirect == null || !PatchProxy.proxy(new Object[]{userSignResult}, this, redirect, false, "136", new Class[]{UserSignResult.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("ApplyBuscodeActivity", "Sign buscode success");
            SpmHelper.expose(this.activity, "a140.b12004.c28765.d54942");
            // The signed state and the ticket type switch are both set before isLoaded is checked,
            // so they apply on either branch.
            BuscodeBizUtil.setSigned("normal");
            TicketManager.getInstance().switchTicketType("01", "00");
            // The loaded state picks both the toast text and the destination screen.
            if (TicketManager.getInstance().isLoaded()) {
                this.activity.showToast(R.string.apply_success_for_ticket);
                this.activity.jumpToTicketSetting();
            } else {
                this.activity.showToast(R.string.apply_success);
                Intent intent = new Intent(this.activity, BuscodeActivity.class);
                // Started through the micro application context with the activity's app, rather
                // than through the activity's own startActivity.
                this.activity.mMicroApplicationContext.startActivity(this.activity.mApp, intent);
            }
            // Runs after whichever navigation was chosen, so the apply screen closes in both
            // branches.
            this.activity.finish();
        }
    }

    @Override
    public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isHandled) {
        if (redirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isHandled ? (byte) 1 : (byte) 0)}, this, redirect, false, "137", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("ApplyBuscodeActivity", String.format("Sign buscode fail. error='%s'", errorInteractionModel.errorReason));
            //isHandled为true时表示错误已被处理
            if (!isHandled) {
                // Only unhandled errors reach the activity, which tries ErrorInteractionUtil and
                // falls back to a system error toast.
                this.activity.handleSignError(errorInteractionModel);
            }
        }
    }

    @Override
    public final void onFinish() {
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "138", new Class[0], Void.TYPE).isSupported) {
            // Dismisses the progress dialog that signBuscode showed before sending the RPC.
            this.activity.dismissProgressDialog();
        }
    }
}

/*
 * Handles the transit sign-status consult started in BuscodeLandingActivity.onCreate, choosing the
 * next screen or the error path. onSuccess and onError do nothing once the activity's cancelled
 * flag is set. Otherwise onSuccess routes on the returned status: active users go to
 * BuscodeActivity, unsigned users go to ApplyBuscodeActivity2, and any other status shows an error
 * toast. After that routing the landing activity always finishes. onFinish dismisses the progress
 * dialog that onCreate showed.
 */
package com.alipay.wallethk.buscode.main;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.commonbiz.error.ErrorInteractionUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.apply.ApplyBuscodeActivity2;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

/**
 * Callback of the transit sign status consult started by BuscodeLandingActivity
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class LandingSignStatusCallback implements RpcHelper.Callback<TransitSignStatusConsultResult> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The landing activity whose flag, navigation, toast and finish methods this callback drives.
     */
    final BuscodeLandingActivity activity;

    LandingSignStatusCallback(BuscodeLandingActivity landing) {
        this.activity = landing;
    }

    @Override
    public final void onSuccess(TransitSignStatusConsultResult result) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, "242", new Class[]{TransitSignStatusConsultResult.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("BuscodeLandingActivity", String.format("'%s' success", "transitSignStatusConsult"));
            // A cancelled landing activity has already finished, so the result is dropped without
            // navigating.
            if (!activity.cancelled) {
                Bundle bundle = null;
                // This check uses the activity's redirect, not this class's own.
                if (BuscodeLandingActivity.quickRedirect == null || !PatchProxy.proxy(new Object[]{result}, activity, BuscodeLandingActivity.quickRedirect, false, "235", new Class[]{TransitSignStatusConsultResult.class}, Void.TYPE).isSupported) {
                    String status = result.status;
                    // Built before the branch because both known-status branches store it through
                    // TicketManager.
                    TicketType type = new TicketType(result.transitTlvItem);
                    // Example: an active status records the signed state, updates the ticket type,
                    // and launches BuscodeActivity with no extras.
                    if (SignStatusUtil.isActive(status)) {
                        LoggerFactory.getTraceLogger().debug("BuscodeLandingActivity", "handleRpcSuccess: goto buscode activity");
                        BuscodeBizUtil.setSigned(status);
                        TicketManager.getInstance().updateUserData(type);
                        if (BuscodeLandingActivity.quickRedirect == null || !PatchProxy.proxy(new Object[]{BuscodeActivity.class}, activity, BuscodeLandingActivity.quickRedirect, false, "237", new Class[]{Class.class}, Void.TYPE).isSupported) {
                            activity.launchActivity(BuscodeActivity.class, null);
                        }
                    } else if (SignStatusUtil.isUnsigned(status)) {
                        LoggerFactory.getTraceLogger().debug("BuscodeLandingActivity", "handleRpcSuccess: goto sign buscode activity");
                        BuscodeBizUtil.setSigned(status);
                        TicketManager.getInstance().updateUserData(type);
                        // The guide view is passed as a JSON string under
                        // "transit_sign_guide_view", and the bundle stays null when the result has
                        // none.
                        if (result.transitSignGuideView != null) {
                            bundle = new Bundle();
                            bundle.putString("transit_sign_guide_view", JSONObject.toJSONString(result.transitSignGuideView));
                        }
                        if (BuscodeLandingActivity.quickRedirect == null || !PatchProxy.proxy(new Object[]{bundle}, activity, BuscodeLandingActivity.quickRedirect, false, "236", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                            activity.launchActivity(ApplyBuscodeActivity2.class, bundle);
                        }
                    } else {
                        // Any status that neither SignStatusUtil check accepts ends here, with a
                        // toast and a warning log.
                        activity.showErrorToast();
                        LoggerFactory.getTraceLogger().warn("BuscodeLandingActivity", "Undefined status of sign for TransitCode");
                    }
                    // Runs for all three branches, so the landing page never stays open after a
                    // successful consult.
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onError(IAPError error, ErrorInteractionModel errorModel, boolean isOverflow) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{error, errorModel, Byte.valueOf(isOverflow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "243", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("BuscodeLandingActivity", String.format("'%s' fail. error='%s'", "transitSignStatusConsult", errorModel.errorReason));
            // Errors arriving after the user cancelled are ignored in the same way as successes.
            if (!activity.cancelled) {
                // When isOverflow is true, the activity simply finishes. Otherwise the
                // shared error handler runs first.
                if (!isOverflow) {
                    // The toast and finish run only when ErrorInteractionUtil declines to handle
                    // the error. When it does handle it, LandingErrorInteractionListener finishes the
                    // activity later.
                    if ((BuscodeLandingActivity.quickRedirect == null || !PatchProxy.proxy(new Object[]{errorModel}, activity, BuscodeLandingActivity.quickRedirect, false, "239", new Class[]{ErrorInteractionModel.class}, Void.TYPE).isSupported) && !ErrorInteractionUtil.process(activity, errorModel, new LandingErrorInteractionListener(activity))) {
                        activity.showErrorToast();
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "244", new Class[0], Void.TYPE).isSupported) {
            // Dismisses the dialog unconditionally, even when cancelled is set.
            activity.dismissProgressDialog();
        }
    }
}

/*
 * Receives the reply to the consult started by SettingPresenter.transitSignStatusConsult. On
 * success it seeds TicketManager from the reply's transit data when the manager holds no valid
 * value, then hands the status to refreshSignStatus; on error it only logs. onFinish hides the
 * spinner and shows an error dialog when the stored status is disabled or is neither active nor
 * paused. The success and finish steps do nothing once the view is destroyed or finishing.
 */
package com.alipay.wallethk.buscode.setting;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.userdata.BaseUserDataManager;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

/**
 * Handles the result of the sign status consult.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode", BundleName="android-phone-wallethk-buscode")
public class SignStatusConsultCallback implements RpcHelper.Callback<TransitSignStatusConsultResult> {
      public static ChangeQuickRedirect quickRedirect;
      /**
       * Gives access to the presenter's package-visible view and model.
       */
      final SettingPresenter presenter;

     SignStatusConsultCallback(SettingPresenter settingPresenter) {
         presenter = settingPresenter;
     }

     /**
      * Only logs; model, view and dialogs are left as they are, and the status dialog choice is
      * left to onFinish.
      */
     @Override
     public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
         if (quickRedirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "427", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
             LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' fail. error='%s'", "transitSignStatusConsult", errorInteractionModel.errorReason));
         }
     }
     @Override
     public final void onSuccess(TransitSignStatusConsultResult result) {
         if (quickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, "426", new Class[]{TransitSignStatusConsultResult.class}, Void.TYPE).isSupported) {
             LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' success, status='%s'", "transitSignStatusConsult", result.status));
             // Skipped once the screen is going away, so a late reply neither touches ticket data
             // nor redraws.
             if (!presenter.view.isDestroyedOrFinishing()) {
                 TicketType ticketType = new TicketType(result.transitTlvItem);
                 BaseUserDataManager manager = TicketManager.getInstance();
                 // The manager's init-if-invalid step, under the manager's own patch hook: the consult
                 // result seeds the ticket data only when the manager is released and holds no valid value.
                 if (BaseUserDataManager.redirector == null || !PatchProxy.proxy(new Object[]{ticketType}, manager, BaseUserDataManager.redirector, false, "620", new Class[]{Object.class}, Void.TYPE).isSupported) {
                     LoggerFactory.getTraceLogger().debug("UserDataManager", "initUserDataIfInvalid() called with: userData = [" + ticketType + "], isInited=" + manager.released);
                     // Both conditions must hold: a released manager with a valid value keeps it,
                     // and the consult data is not applied to a manager that is not released.
                     if (manager.released && manager.isInvalid()) {
                         manager.processData(ticketType);
                     }
                 }
                 // Stores the reply's status and redraws only if it changed.
                 presenter.refreshSignStatus(result.status);
             }
         }
     }
     @Override
     public final void onFinish() {
         if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "428", new Class[0], Void.TYPE).isSupported) {
             if (!presenter.view.isDestroyedOrFinishing()) {
            	 presenter.view.hideProgress();//关闭进效图
                 // The presenter's status error check, under its patch hook. Keep it in step with the same
                 // check in SignStatusUpdateCallback.
                 if (SettingPresenter.quickRedirect == null || !PatchProxy.proxy(new Object[0], presenter, SettingPresenter.quickRedirect, false, "423", new Class[0], Void.TYPE).isSupported) {
                     // Active and paused statuses show no dialog, a disabled one shows the error
                     // dialog, and any other value, including an empty one, shows the OK error
                     // dialog.
                     if (SignStatusUtil.isDisabled(presenter.model.signStatus)) {
                         presenter.view.showErrorDialog();
                     } else if (!SignStatusUtil.isActive(presenter.model.signStatus) && !SignStatusUtil.isPaused(presenter.model.signStatus)) {
                         presenter.view.showOkErrorDialog();
                     }
                 }
             }
         }
     }
}

/*
 * Receives the reply to the OPEN or PAUSE request sent by SettingPresenter.updateSignStatus. On
 * success it stores the returned status through refreshSignStatus, then shows an error dialog when
 * that status is disabled or neither active nor paused; on an error that is not an overflow it
 * passes the error model to the view. onFinish closes the blocking dialog opened before the
 * request. Unlike SignStatusConsultCallback, none of these steps checks whether the view is
 * finishing.
 */
package com.alipay.wallethk.buscode.setting;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.sign.SignStatusUpdateResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode", BundleName="android-phone-wallethk-buscode")
public class SignStatusUpdateCallback implements RpcHelper.Callback<SignStatusUpdateResult> {
      public static ChangeQuickRedirect quickRedirect;
      final SettingPresenter presenter;
      /**
       * The requested action, used only in log messages.
       */
      final String action;

      SignStatusUpdateCallback(SettingPresenter settingPresenter, String action) {
         presenter = settingPresenter;
         this.action = action;
      }

      /**
       * The stored status and the screen stay as they were after a failed update.
       */
      @Override
      public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "433", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' buscode fail. error='%s'", action, errorInteractionModel.errorReason));
              // An overflow error is not passed on to the view.
              if (!isOverflow) {
                  presenter.view.handleError(errorInteractionModel);
              }
          }
      }

      @Override
      public final void onSuccess(SignStatusUpdateResult result) {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, "432", new Class[]{SignStatusUpdateResult.class}, Void.TYPE).isSupported) {
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' buscode success, current status='%s", action, result.status));
              // The model is refreshed first, because the check below reads signStatus and must see
              // the status the server returned.
              presenter.refreshSignStatus(result.status);
              // Same status check as in SignStatusConsultCallback. Here it runs on success only, so a
              // failed update shows no status dialog.
              if (SettingPresenter.quickRedirect == null || !PatchProxy.proxy(new Object[0], presenter, SettingPresenter.quickRedirect, false, "423", new Class[0], Void.TYPE).isSupported) {
                  // Active or paused shows nothing, disabled shows the error dialog, and any other
                  // returned status shows the OK error dialog.
                  if (SignStatusUtil.isDisabled(presenter.model.signStatus)) {
                      presenter.view.showErrorDialog();
                  } else if (!SignStatusUtil.isActive(presenter.model.signStatus) && !SignStatusUtil.isPaused(presenter.model.signStatus)) {
                	  presenter.view.showOkErrorDialog();
                  }
              }
          }
      }

      @Override
      public final void onFinish() {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "434", new Class[0], Void.TYPE).isSupported) {
              // Closes the dialog shown in updateSignStatus before the request.
              presenter.view.dismissProgressDialog();
          }
      }
   }

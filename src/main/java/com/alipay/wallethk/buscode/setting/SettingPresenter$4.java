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
public class SettingPresenter$4 implements RpcHelper.Callback {
      public static ChangeQuickRedirect quickRedirect;
      final SettingPresenter presenter;
      final String action;

      SettingPresenter$4(SettingPresenter settingPresenter, String s) {
         presenter = settingPresenter;
         action = s;
      }

      @Override
      public final void onError(IAPError iAPError, ErrorInteractionModel errorInteractionModel, boolean z) {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{iAPError, errorInteractionModel, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "433", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' buscode fail. error='%s'", action, errorInteractionModel.errorReason));
              // When z is true the error is not forwarded to the view again.
              if (!z) {
                  presenter.view.handleError(errorInteractionModel);
              }
          }
      }

      @Override
      public final void onSuccess2(Object obj) {
          SignStatusUpdateResult signStatusUpdateResult2 = (SignStatusUpdateResult) obj;
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{signStatusUpdateResult2}, this, quickRedirect, false, "432", new Class[]{SignStatusUpdateResult.class}, Void.TYPE).isSupported) {
              SignStatusUpdateResult signStatusUpdateResult3 = signStatusUpdateResult2;
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' buscode success, current status='%s", action, signStatusUpdateResult3.status));
              // The model is refreshed first, because the check below reads bizKey and must see
              // the status the server returned.
              presenter.refreshSignStatus(signStatusUpdateResult3.status);
              // Same status check as in SettingPresenter$2. Here it runs on success only, so a
              // failed update shows no status dialog.
              if (SettingPresenter.quickRedirect == null || !PatchProxy.proxy(new Object[0], presenter, SettingPresenter.quickRedirect, false, "423", new Class[0], Void.TYPE).isSupported) {
                  if (SignStatusUtil.isDisabled(presenter.model.bizKey)) {
                      presenter.view.showErrorDialog();
                  } else if (!SignStatusUtil.isActive(presenter.model.bizKey) && !SignStatusUtil.isPaused(presenter.model.bizKey)) {
                	  presenter.view.showOkErrorDialog();
                  }
              }
          }
      }

      @Override
      public final void onFinish() {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "434", new Class[0], Void.TYPE).isSupported) {
              // Closes the progress dialog opened in updateSignStatus, whatever the outcome.
              presenter.view.dismissProgressDialog();
          }
      }
   }

/*
 * Receives the arrear query that SettingPresenter.queryTransitArrear runs when a user with a
 * normal status taps to pause. With no arrear detail, or a detail not marked in arrear, it shows
 * the suspend dialog; otherwise it shows the arrear dialog with totalCount as text. Errors that
 * are not overflows go to the view's error handler, and onFinish closes the blocking dialog.
 */
package com.alipay.wallethk.buscode.setting;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.RpcHelper;

/**
 * 交通拖欠状态
 * */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode", BundleName="android-phone-wallethk-buscode")
public class TransitArrearQueryCallback implements RpcHelper.Callback<TransitArrearQueryResult> {
      public static ChangeQuickRedirect quickRedirect;
      /**
       * Only its view is used.
       */
      final SettingPresenter presenter;

      TransitArrearQueryCallback(SettingPresenter settingPresenter) {
         presenter = settingPresenter;
      }

      /**
       * The pause flow stops here, since showSuspendDialog is reached only from onSuccess.
       */
      @Override
      public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "430", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' fail. error='%s'", "queryTransitArrear", errorInteractionModel.errorReason));
              // An overflow error is not passed on to the view.
              if (!isOverflow) {
                 presenter.view.handleError(errorInteractionModel);
              }
          }
      }

      @Override
      public final void onSuccess(TransitArrearQueryResult result) {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, "429", new Class[]{TransitArrearQueryResult.class}, Void.TYPE).isSupported) {
              LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("'%s' success", "queryTransitArrear"));
              // A missing detail counts as no arrears; for example inArrear true with totalCount 2
              // shows the arrear dialog with the text "2".
              if (result.transitArrearDetail == null || !result.transitArrearDetail.inArrear) {
                 presenter.view.showSuspendDialog();
              } else {
                  LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("inArrear totalCount='%s'", String.valueOf(result.transitArrearDetail.totalCount)));
                 presenter.view.showArrearDialog(String.valueOf(result.transitArrearDetail.totalCount));
              }
          }
      }
      @Override
      public final void onFinish() {
          if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "431", new Class[0], Void.TYPE).isSupported) {
             presenter.view.dismissProgressDialog();
          }
      }
   }

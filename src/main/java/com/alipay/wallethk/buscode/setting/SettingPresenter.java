/*
 * Drives the bus code settings screen: it shows the sign status kept in SettingModel, asks the
 * server for the current status, and turns taps into arrear checks, identity verification and
 * status update requests. start shows the stored status, starts the server consult, shows the
 * current ticket and may subscribe to ticket updates; stop removes that subscription, so the two
 * should be called in pairs. Server replies return through the three callback classes, which call
 * refreshSignStatus and read the package-visible model and view directly, so those two fields are
 * state shared with the callbacks. Each method except the constructor first offers its call to
 * PatchProxy and returns at once when the patch reports it handled it.
 */
package com.alipay.wallethk.buscode.setting;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.router.RenderUrlUtil;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.verifyidentity.VerifyIdentityHelper;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.userdata.UserDataObserver;
import com.alipay.wallethk.buscode.util.ApdidUtil;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;
import com.alipay.wallethk.buscode.util.TransitCodeSdkUtil;
import com.alipay.wallethk.buscode.util.UrlJumpUtil;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode", BundleName="android-phone-wallethk-buscode")
public class SettingPresenter implements ISettingPresenter {
   /**
    * Patch hook for this class; while it is null, every method runs its own body. The callbacks
    * also read it to guard the status check they carry inline.
    */
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Package-visible; the callback classes read it directly to show dialogs, hide progress and
    * check whether the screen is finishing.
    */
   ISettingView view;
   /**
    * Holds signStatus, which every status check reads; within these classes only
    * updateSignStatus(String) writes it.
    */
   SettingModel model;
   /**
    * Built once from the view's context; verifySign does nothing while it is null.
    */
   private VerifyIdentityHelper identityHelper;
   
   /**
    * Passes each ticket update to dispatchTicket; added in start only when TicketManager is
    * loaded, and removed in stop.
    */
   private UserDataObserver<TicketType> ticketObserver = new UserDataObserver<TicketType>() {
       public static ChangeQuickRedirect quickRedirect;
        @Override
        public final void onDataUpdated(TicketType ticketType) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{ticketType}, this, quickRedirect, false, "425", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
                SettingPresenter.this.dispatchTicket(ticketType);
            }
        }
    };

   /**
    * The view must not be null here, because its context is read at once for the identity helper.
    */
   SettingPresenter(ISettingView iSettingView) {
      view = iSettingView;
      identityHelper = new VerifyIdentityHelper(iSettingView.getMicroApplicationContext());
      model = new SettingModel();
   }

   private void dispatchTicket(TicketType ticketType) {
       if (quickRedirect != null) {
           if (PatchProxy.proxy(new Object[]{ticketType}, this, quickRedirect, false, "410", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
               return;
           }
       }
       // With no view the ticket is dropped instead of throwing.
       if (view != null) {
           view.showTicket(ticketType);
       }
   }

   @Override
   public final void start() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "411", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      // The stored status is drawn first so the screen is filled before the consult reply; the
      // reply redraws through refreshSignStatus only if it differs.
      showSignStatus();
      transitSignStatusConsult();
      // The current ticket is shown once whether or not the manager is loaded; later changes reach
      // the view only through the observer.
      dispatchTicket(TicketManager.getInstance().getCurrentTicketType());
      // When the manager is not loaded no observer is added, so ticket changes after this point do
      // not reach this screen until start runs again.
      if (TicketManager.getInstance().isLoaded()) {
    	  TicketManager.getInstance().addObserver(ticketObserver);
      }
   }

   @Override
   public final void stop() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "412", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }   	  
      }
      // The anonymous ticketObserver holds a reference to this presenter, so leaving it registered
      // keeps the presenter and its view reachable from TicketManager.
      TicketManager.getInstance().removeObserver(ticketObserver);
   }

   @Override
   public final void handleSignClick() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "413", new Class[0],Void.TYPE).isSupported){
    		  return ;
    	  }
      }
      // A normal status leads to the pause flow, but only after the arrear check. A paused status
      // asks for identity verification in order to reopen. Any other status does nothing on click.
      if (SignStatusUtil.isNormal(model.signStatus)) {
         SpmHelper.click(view, "a140.b6825.c21657.d39718");
         queryTransitArrear();
      } else if (SignStatusUtil.isPaused(model.signStatus)) {
         SpmHelper.click(view, "a140.b6825.c21657.d39717");
         verifySign(true);
      }

   }

   @Override
   public final void pauseBus() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "414", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      // Unlike handleSignClick, this goes straight to identity verification for a pause, with no
      // arrear check first.
      verifySign(false);
   }

   @Override
   public final void jumpToWaitPay() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "415", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      // RenderUrlUtil builds the page URL from the context and the two page paths, and the result
      // is handed to the router.
      UrlRouterUtil.jumpTo(RenderUrlUtil.getRenderUrl(view.getMicroApplicationContext().getApplicationContext(), "hk-wallet-misc/www/index.html#/misc/waitpay", "hk-wallet-misc-S5436945/www/index.html#/misc/waitpay"));
   }

   @Override
   public final void openCustomerService() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "416", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      UrlJumpUtil.jumpToUrl(view.getMicroApplicationContext().getApplicationContext(), "https://help.example/router.htm?scene=app_buscode_hk");
   }

   /**
    * Passes model.signStatus unchanged; once updateSignStatus(String) has run it is never null,
    * since a null reply is stored as an empty string.
    */
   final void showSignStatus() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "417", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      view.refreshActivationState(model.signStatus);
   }

   private void transitSignStatusConsult() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "418", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      LoggerFactory.getTraceLogger().debug("SettingPresenter", "transitSignStatusConsult: start consult");
      // This spinner is hidden in SignStatusConsultCallback.onFinish, and only when the view is
      // not finishing.
      view.showProgress();
      BuscodeRpcHelper.consultTransitSignStatus(new SignStatusConsultCallback(this));
   }

   private void queryTransitArrear() {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, "419", new Class[0],Void.TYPE).isSupported){
    		  return;
    	  }
      }
      LoggerFactory.getTraceLogger().debug("SettingPresenter", "queryTransitArrear: start");
      // The blocking dialog is closed in the onFinish of TransitArrearQueryCallback, so it is dismissed on
      // both success and error.
      view.showProgressDialog("", false, null);
      BuscodeRpcHelper.queryTransitArrear(new TransitArrearQueryCallback(this));
   }

   private void verifySign(boolean open) {
      if(quickRedirect != null){
    	  if(PatchProxy.proxy(new Object[]{open?(byte)1:(byte)0}, this, quickRedirect, false, "424", new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
    		  return;
    	  }
      }
      if (identityHelper != null) {
         // The scene id chosen by open makes the verification match the action later sent to the
         // server.
         final String sceneId = open ? "imobilewallet_hk_bus_code_hk_bus_code_open_mobileClient" : "imobilewallet_hk_bus_code_hk_bus_code_pause_mobileClient";
         // Nothing is sent to the server until onVerifyIdentitySuccess calls updateSignStatus; on
         // failure only a toast may be shown.
         identityHelper.verify(sceneId, null, null, new VerifyIdentityHelper.VerifyIdentityCallback() {
            public static ChangeQuickRedirect quickRedirect;
        	 
             @Override
             public final void onVerifyIdentityFail(String sceneCode, String verifyTokenData, String code, String message, String verifyId, Map<String, Object> additionData) {
                 if (quickRedirect == null || !PatchProxy.proxy(new Object[]{sceneCode, verifyTokenData, code, message, verifyId, additionData}, this, quickRedirect, false, "435", new Class[]{String.class, String.class, String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                     LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("onVerifyIdentityFail: sceneId='%s', code='%s, message='%s'", sceneCode, code, message));
                     // Code 1003 ends with no toast. Code 2003 replaces the message with the
                     // network error tip, and a null or empty message, whether from the service or
                     // after that swap, falls back to the system error tip.
                     if (!"1003".equals(code)) {
                         if ("2003".equals(code)) {
                             message = RpcHelper.getNetworkErrorTip();
                         }
                         if (TextUtils.isEmpty(message)) {
                             message = RpcHelper.getSystemErrorTip();
                         }
                         SettingPresenter.this.view.showToast(0, message);
                     }
                 }
             }

             // open is captured from verifySign, so the action sent matches the scene that was
             // verified: true gives OPEN, false gives PAUSE.
             @Override
             public final void onVerifyIdentitySuccess(String sceneCode, String verifyTokenData, String verifyId, String widgetId, Map<String, Object> additionData) {
                 if (quickRedirect == null || !PatchProxy.proxy(new Object[]{sceneCode, verifyTokenData, verifyId, widgetId, additionData}, this, quickRedirect, false, "436", new Class[]{String.class, String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                     LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("onVerifyIdentitySuccess: sceneId='%s, verityId='%s'", sceneCode, verifyId));
                     // The verifyId is sent on, so the server can link the status change to this
                     // verification.
                     SettingPresenter.this.updateSignStatus(open ? "OPEN" : "PAUSE", verifyId);
                 }
             }
         });
      }
   }

   /**
    * Sends the OPEN or PAUSE action to the server.
    * */
   private void updateSignStatus(String action, String verifyId) {
       if (quickRedirect != null) {
           if (PatchProxy.proxy(new Object[]{action, verifyId}, this, quickRedirect, false, "420", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
               return;
           }
       }
       // The request and its progress dialog happen only when SignStatusUtil.isOpen accepts the
       // action; for any other action the method returns with no request and no dialog.
       if (SignStatusUtil.isOpen(action)) {
           LoggerFactory.getTraceLogger().debug("SettingPresenter", String.format("updateSignStatus: action='%s'", action));
           // Blocking dialog, closed by SignStatusUpdateCallback.onFinish.
           view.showProgressDialog("", false, null);
           // The device token from ApdidUtil goes with the verifyId; the callback keeps the action
           // only for its log lines.
           BuscodeRpcHelper.updateSignStatus(action, ApdidUtil.getApdidToken(), verifyId, new SignStatusUpdateCallback(this, action));
       }
   }

   /**
    * Shared by both status callbacks: stores the server's status and redraws the screen only when
    * it differs from the stored one.
    */
   void refreshSignStatus(String status) {
       if (quickRedirect != null) {
           if (PatchProxy.proxy(new Object[]{status}, this, quickRedirect, false, "422", new Class[]{String.class}, Void.TYPE).isSupported) {
               return;
           }
       }
       LoggerFactory.getTraceLogger().debug("SettingPresenter", "get new status=" + status);
       // For example, a stored status equal to the reply makes updateSignStatus return false, so
       // showSignStatus is not called again.
       if (updateSignStatus(status)) {
           showSignStatus();
       }
   }

   private boolean updateSignStatus(String newStatus) {
       String oldStatus;
       if (quickRedirect != null) {
           PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newStatus}, this, quickRedirect, false, "421", new Class[]{String.class}, Boolean.TYPE);
           if (proxy.isSupported) {
               return ((Boolean) proxy.result).booleanValue();
           }
       }
       String storedStatus = model.signStatus;
       // Null on either side becomes an empty string, so a null stored status and a null reply
       // compare equal and count as no change, while null to any non-empty status counts as a
       // change.
       if (storedStatus == null) {
           oldStatus = "";
       } else {
           oldStatus = storedStatus;
       }
       if (newStatus == null) {
           newStatus = "";
       }
       model.signStatus = newStatus;
       // setSigned is updated only for statuses that count as signed. signStatus, by contrast, always
       // takes the new value.
       if (SignStatusUtil.isSignable(newStatus)) {
           LoggerFactory.getTraceLogger().debug("SettingPresenter", "change signStatus to " + newStatus);
           BuscodeBizUtil.setSigned(newStatus);
       }
       boolean changed = false;
       if (!oldStatus.equals(newStatus)) {
           // The transit cache is cleared only on a real change into a paused or active status; a
           // repeated paused reply leaves it alone, and a change into any other status only sets
           // changed.
           if (SignStatusUtil.isPaused(newStatus) || SignStatusUtil.isActive(newStatus)) {
               TransitCodeSdkUtil.clearTransitCache();
           }
           changed = true;
       }
       return changed;
   }
}

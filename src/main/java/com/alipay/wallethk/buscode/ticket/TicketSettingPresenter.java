/*
 * Loads the ticket types for a settings screen and passes on the type the user picks. start shows
 * any cached query result at once, then asks the server for the "TICKET_TYPE" list, silently when
 * a cache was shown. A successful result is saved to the cache and goes through handleQueryResult,
 * which rebuilds the full list and the visible list and hands the visible one to the view. Picks
 * arrive from the list adapter through onTicketTypeChanged, which may swap in a cabin "01" variant
 * from the full list before storing the pick with TicketManager. The scene set in start decides
 * both the filtering and whether the view hears about a pick.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.ticket.util.TicketTypeListCache;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.LanguageUtil;
import com.alipay.wallethk.buscode.util.RpcHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketSettingPresenter implements TicketTypeListAdapter.OnTicketTypeChangedListener {
    /**
     * When set, most methods first offer the call to PatchProxy; if the proxy reports it as
     * supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; calls on it are guarded, except in the cancel handler, which is only created
     * while the view is non-null.
     */
    private TicketSettingContract.ITicketSettingView view;
    /**
     * Every type from the last handled result, of any cabin; onTicketTypeChanged searches it for
     * cabin "01" variants.
     */
    private List<TicketType> ticketTypes = new ArrayList<>();
    /**
     * The subset passed to the view; the same list object is cleared and refilled each time, so
     * the view always receives this one reference.
     */
    private List<TicketType> visibleTicketTypes = new ArrayList<>();
    /**
     * Set in start and read by isSceneSign; when null, the code treats it as not the sign scene.
     */
    String scene;

    TicketSettingPresenter(TicketSettingContract.ITicketSettingView view) {
        this.view = view;
    }

    final boolean isSceneSign() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "519", new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Calling equals on the constant makes a null scene return false instead of throwing.
        return "SCENE_SIGN".equals(this.scene);
    }

    /**
     * When silent is true, the query shows no progress dialog, no error message and no dismiss,
     * but a successful result still updates the cache and the view.
     */
    final void queryTicketTypes(final boolean silent) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{Byte.valueOf(silent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "521", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A silent query shows no dialog; cancelling a shown dialog closes it and finishes the
        // view, but the query keeps running and its callbacks still check the view.
        if (!silent && this.view != null) {
            this.view.showProgressDialog("", true, new DialogInterface.OnCancelListener() {
                static ChangeQuickRedirect patchRedirect;

                @Override
                // android.content.DialogInterface.OnCancelListener
                public final void onCancel(DialogInterface dialogInterface) {
                    if (patchRedirect == null || !PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, "526", new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        dialogInterface.dismiss();
                        TicketSettingPresenter.this.view.finish();
                    }
                }
            });
        }
        BuscodeRpcHelper.queryTransitTlv("TICKET_TYPE", new RpcHelper.Callback<TransitTlvQueryResult>() {
            static ChangeQuickRedirect patchRedirect;

            @Override // com.alipay.wallethk.buscode.util.RpcHelper.Callback
            public void onSuccess(TransitTlvQueryResult transitTlvQueryResult) {
                if (patchRedirect == null || !PatchProxy.proxy(new Object[]{transitTlvQueryResult}, this, patchRedirect, false, "527", new Class[]{TransitTlvQueryResult.class}, Void.TYPE).isSupported) {
                    LoggerFactory.getTraceLogger().debug("TicketSettingPresenter", "queryTicketTypeList success");
                    // The result is cached before it is handled, so the next start can show it at
                    // once.
                    TicketTypeListCache.saveCache(transitTlvQueryResult);
                    TicketSettingPresenter.this.handleQueryResult(transitTlvQueryResult);
                }
            }

            @Override // com.alipay.wallethk.buscode.util.RpcHelper.Callback
            public final void onError(IAPError error, ErrorInteractionModel errorInteractionModel, boolean isOverflow) {
                if (patchRedirect == null || !PatchProxy.proxy(new Object[]{error, errorInteractionModel, Byte.valueOf(isOverflow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "528", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    LoggerFactory.getTraceLogger().debug("TicketSettingPresenter", String.format("queryTicketTypeList fail. error='%s'", errorInteractionModel == null ? null : errorInteractionModel.errorReason));
                    // Silent failures are only logged, and the list already on screen stays.
                    if (!silent) {
                        if (TicketSettingPresenter.patchRedirect == null || !PatchProxy.proxy(new Object[]{errorInteractionModel}, TicketSettingPresenter.this, TicketSettingPresenter.patchRedirect, false, "523", new Class[]{ErrorInteractionModel.class}, Void.TYPE).isSupported) {
                            String errorMessage = null;
                            // A null model or an empty reason passes null to showError,
                            // leaving the view to choose a default text.
                            if (!(errorInteractionModel == null || TextUtils.isEmpty(errorInteractionModel.errorReason))) {
                                errorMessage = errorInteractionModel.errorReason;
                            }
                            if (TicketSettingPresenter.this.view != null) {
                                TicketSettingPresenter.this.view.showError(errorMessage);
                            }
                        }
                    }
                }
            }

            @Override // com.alipay.wallethk.buscode.util.RpcHelper.Callback
            public final void onFinish() {
                // The dialog is dismissed only when this query showed it, which happens only when
                // silent is false.
                if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "529", new Class[0], Void.TYPE).isSupported) && !silent && TicketSettingPresenter.this.view != null) {
                    TicketSettingPresenter.this.view.dismissProgressDialog();
                }
            }
        });
    }

    final void handleQueryResult(@NonNull TransitTlvQueryResult transitTlvQueryResult) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{transitTlvQueryResult}, this, patchRedirect, false, "522", new Class[]{TransitTlvQueryResult.class}, Void.TYPE).isSupported) {
            // The list is cleared even when the result has no transitTlv or itemList, so an empty
            // result empties both lists and the screen.
            this.ticketTypes.clear();
            if (!(transitTlvQueryResult.transitTlv == null || transitTlvQueryResult.transitTlv.itemList == null)) {
                for (TransitTlvItem transitTlvItem : transitTlvQueryResult.transitTlv.itemList) {
                    this.ticketTypes.add(new TicketType(transitTlvItem));
                }
            }
            this.visibleTicketTypes.clear();
            // Only in the sign scene with the cabin switch on is every type listed. Example: types
            // with cabins "", "00" and "01" show as the first two elsewhere, and as all three in
            // that case.
            if (!isSceneSign() || !ConfigHelper.isBuscodeCabinSwitch()) {
                for (TicketType ticketType : this.ticketTypes) {
                    // Only types without a cabin or with cabin "00" are listed here
                    if (!TextUtils.isEmpty(ticketType.getCabinType()) && !"00".equalsIgnoreCase(ticketType.getCabinType())) {
                        continue;
                    }
                    this.visibleTicketTypes.add(ticketType);
                }
            } else {
                this.visibleTicketTypes.addAll(this.ticketTypes);
            }
            if (this.view != null) {
                // Both description texts go through LanguageUtil for the current language.
                this.view.showTicketList(this.visibleTicketTypes, LanguageUtil.getLocalizedValue(transitTlvQueryResult.topDesc), LanguageUtil.getLocalizedValue(transitTlvQueryResult.bottomDesc));
            }
        }
    }

    /**
     * Shows the cached list at once and refreshes it silently; without a cache the query is
     * visible.
     */
    public final void start(String scene) {
        // scene must be set before handleQueryResult runs, because the filtering reads it through
        // isSceneSign.
        this.scene = scene;
        TransitTlvQueryResult cache = TicketTypeListCache.getCache();
        if (cache != null) {
            handleQueryResult(cache);
        }
        // With a cache the refresh is silent; without one the query shows the dialog and its
        // errors.
        queryTicketTypes(cache != null);
    }

    public final void refresh() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "524", new Class[0], Void.TYPE).isSupported) {
            // A manual refresh is never silent, so it always shows the dialog and any error.
            queryTicketTypes(false);
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketTypeListAdapter.OnTicketTypeChangedListener
    public final void onTicketTypeChanged(TicketType ticketType) {
        // A null pick is ignored.
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[]{ticketType}, this, patchRedirect, false, "525", new Class[]{TicketType.class}, Void.TYPE).isSupported) && ticketType != null) {
            LoggerFactory.getTraceLogger().info("TicketSettingPresenter", "selectedTicketType: value: " + ticketType.getValue() + " CabinType: " + ticketType.getCabinType() + " Name: " + ticketType.getName() + " ");
            // The current type is read before updateUserData replaces it, so this decides from the
            // previous pick.
            TicketType currentType = TicketManager.getInstance().getCurrentTicketType();
            // While the current type is in cabin "01", prefer the "01" variant of the chosen value
            if (currentType != null && "01".equalsIgnoreCase(currentType.getCabinType())) {
                Iterator<TicketType> it = this.ticketTypes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TicketType next = it.next();
                    // Values match ignoring case, and the first cabin "01" match wins. Example:
                    // current cabin "01", user picks value X in cabin "00"; if the full list holds
                    // X with cabin "01", that entry is stored instead, otherwise the pick is kept
                    // as is.
                    if (next.getValue().equalsIgnoreCase(ticketType.getValue()) && "01".equalsIgnoreCase(next.getCabinType())) {
                        ticketType = next;
                        break;
                    }
                }
            }
            LoggerFactory.getTraceLogger().info("TicketSettingPresenter", "selectedTicketType: value: " + ticketType.getValue() + " CabinType: " + ticketType.getCabinType() + " Name: " + ticketType.getName() + " ");
            TicketManager.getInstance().updateUserData(ticketType);
            // The view hears about the change only in the sign scene; in other scenes the pick is
            // only stored.
            if (this.view != null && isSceneSign()) {
                this.view.onTicketTypeChanged(ticketType);
            }
        }
    }
}

/*
 * Presents the ticket type and fare switch, holding the view it is constructed with and the
 * Context that attachView supplies until destroy clears it. refresh reads the current ticket type
 * from TicketManager and draws its name and switch state. setFareType handles a switch click in
 * one of three ways: directly, through a TicketManager confirm dialog, or through the MtrTipsUtil
 * seat journey alert, whose listeners call back into this presenter's context and view. A
 * TripManager observer, added in attachView and removed in destroy, resets the cabin type when a
 * trip ends.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.userdata.UserDataObserver;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class TicketPresenter implements TicketContract.ITicketPresenter {
    /**
     * When this is set and PatchProxy.proxy reports the call as supported, each method below skips
     * its own body; otherwise the body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by attachView and cleared by destroy. The dialogs opened from setFareType use it, so
     * attachView must run first.
     */
    Context context = null;
    // Resets the cabin type to "00" once a trip has ended (or no trip is known).
    private UserDataObserver<TripInfo> tripObserver = new UserDataObserver<TripInfo>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onDataUpdated(TripInfo tripInfo) {
            boolean tripEnded = false;
            if (patchRedirect == null || !PatchProxy.proxy(new Object[]{tripInfo}, this, patchRedirect, false, "489", new Class[]{TripInfo.class}, Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug(TicketPresenter.TAG, "resetSeatType()");
                // A trip counts as ended only when the update moves from TAPPED_IN to TAPPED_OUT,
                // or when no trip info arrives. Any other pair, such as TAPPED_OUT after
                // TAPPED_OUT, leaves the cabin type alone.
                if (tripInfo == null || (tripInfo.status == TripStatus.TAPPED_OUT && tripInfo.lastStatus == TripStatus.TAPPED_IN)) {
                    tripEnded = true;
                }
                if (tripEnded) {
                    TicketManager.getInstance().switchCabinType("00");
                    // The reset to "00" happens even with no view; only the redraw needs one.
                    if (TicketPresenter.this.view != null) {
                        TicketPresenter.this.view.refreshFareType(Boolean.FALSE);
                    }
                }
            }
        }
    };
    private static final String TAG = "TicketPresenter";
    /**
     * Package-visible so the seat journey and fare type listeners can redraw the switch directly.
     */
    TicketContract.ITicketView view;

    TicketPresenter(TicketContract.ITicketView ticketView) {
        this.view = ticketView;
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketPresenter
    public final void refresh() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "483", new Class[0], Void.TYPE).isSupported) {
            // When TicketManager has no current ticket type, nothing is drawn and no user data is
            // updated.
            TicketType ticketType = TicketManager.getInstance().getCurrentTicketType();
            if (ticketType != null) {
                this.view.refreshTicketType(ticketType.getName());
                LoggerFactory.getTraceLogger().info(TAG, "ticketType.getCabinType(): " + ticketType.getCabinType());
                // The switch is on only when the cabin type is non-empty and is not "00" in any
                // letter case. For example, "01" gives true, while null, "" and "00" all give
                // false.
                this.view.refreshFareType(Boolean.valueOf(!TextUtils.isEmpty(ticketType.getCabinType()) && !"00".equalsIgnoreCase(ticketType.getCabinType())));
                TicketManager.getInstance().updateUserData(ticketType);
            }
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketPresenter
    public final void attachView(Context context) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "484", new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            // The observer is added only if TripManager is already loaded at attach time. If it
            // loads later, this presenter receives no trip updates.
            if (TripManager.getInstance().isLoaded()) {
                TripManager.getInstance().addObserver(this.tripObserver);
            }
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketPresenter
    public final void destroy() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "485", new Class[0], Void.TYPE).isSupported) {
            this.context = null;
            if (TripManager.getInstance().isLoaded()) {
                TripManager.getInstance().removeObserver(this.tripObserver);
            }
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketPresenter
    public final void setFareType(boolean fareType) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Byte.valueOf(fareType ? (byte) 1 : 0)}, this, patchRedirect, false, "486", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug(TAG, "clickFareTypeSwitch");
            // The switch acts directly unless TripManager is loaded and the current trip is
            // TAPPED_IN; in that case the seat journey alert in the else branch is shown instead.
            if (!TripManager.getInstance().isLoaded() || TripManager.getInstance().getTripInfo().status != TripStatus.TAPPED_IN) {
                // Turning the switch off needs no confirmation and sets "00" at once; turning it
                // on waits for the confirm dialog.
                if (!fareType) {
                    TicketManager.getInstance().switchCabinType("00");
                } else {
                    TicketManager.getInstance().showConfirmDialog(this.context, new AUNoticeDialog.OnClickPositiveListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickPositiveListener
                        public void onClick() {
                            if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "490", new Class[0], Void.TYPE).isSupported) {
                                LoggerFactory.getTraceLogger().debug(TicketPresenter.TAG, "onClick: 艙位彈窗->点击确定");
                                if (TicketPresenter.this.view != null) {
                                    SpmHelper.click(TicketPresenter.this.view, "a140.b27485.c69555.d143133");
                                }
                                // The cabin type is set to "01" on confirm even with no view; only
                                // the click logging needs the view.
                                TicketManager.getInstance().switchCabinType("01");
                            }
                        }
                    }, new AUNoticeDialog.OnClickNegativeListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickNegativeListener
                        public void onClick() {
                            if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "491", new Class[0], Void.TYPE).isSupported) && TicketPresenter.this.view != null) {
                                // Cancel only redraws the switch as off; the cabin type in
                                // TicketManager is not changed.
                                TicketPresenter.this.view.refreshFareType(Boolean.FALSE);
                                SpmHelper.click(TicketPresenter.this.view, "a140.b27485.c69555.d143134");
                            }
                        }
                    });
                }
            } else {
                LoggerFactory.getTraceLogger().debug(TAG, "clickChangeTicketType: Current status is tapped_in");
                // A second patch check, keyed separately, guards the alert. The requested value
                // goes to both listeners, and each acts on it.
                if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Byte.valueOf(fareType ? (byte) 1 : 0)}, this, patchRedirect, false, "488", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    LoggerFactory.getTraceLogger().debug(TAG, "showSeatJourneyAlert() called with: fareType = [" + fareType + "]");
                    MtrTipsUtil.showSeatJourneyAlert(this.context, new SeatJourneyConfirmListener(this, fareType), new SeatJourneyCancelListener(this, fareType));
                }
            }
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketPresenter
    public final void onTicketTypeClick() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "487", new Class[0], Void.TYPE).isSupported) {
            // The Intent is built from the application context and launched through the micro
            // application context, with its top application as the caller.
            Intent intent = new Intent(LauncherApplicationAgent.getInstance().getApplicationContext(), TicketSettingActivity.class);
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startActivity(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication(), intent);
        }
    }
}

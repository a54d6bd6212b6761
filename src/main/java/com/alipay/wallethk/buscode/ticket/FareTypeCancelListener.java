/*
 * Handles the cancel button of the seat notice alert that SeatJourneyConfirmListener opens when
 * the fare switch is turned on during a tapped-in trip. It turns the switch back off on screen
 * through the presenter that the confirming listener holds, and leaves the cabin type in
 * TicketManager unchanged.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class FareTypeCancelListener implements MtrTipsUtil.OnClickCancelListener {
    public static ChangeQuickRedirect patchRedirect;
    final SeatJourneyConfirmListener seatJourneyListener;

    FareTypeCancelListener(SeatJourneyConfirmListener listener) {
        this.seatJourneyListener = listener;
    }

    @Override // com.alipay.wallethk.buscode.util.MtrTipsUtil.OnClickCancelListener
    public final void onCancel() {
        // The presenter's view field can be null, so the switch is redrawn only when a view is
        // present.
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "494", new Class[0], Void.TYPE).isSupported) && this.seatJourneyListener.presenter.view != null) {
            this.seatJourneyListener.presenter.view.refreshFareType(Boolean.FALSE);
        }
    }
}

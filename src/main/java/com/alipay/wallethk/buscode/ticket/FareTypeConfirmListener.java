/*
 * Handles the confirm button of the seat notice alert shown by SeatJourneyConfirmListener. It sets
 * the cabin type to "01" in the shared TicketManager, then turns the fare switch on in the
 * presenter's view, which it reaches through the confirming listener it was built with.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class FareTypeConfirmListener implements MtrTipsUtil.OnClickConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    final SeatJourneyConfirmListener seatJourneyListener;

    FareTypeConfirmListener(SeatJourneyConfirmListener listener) {
        this.seatJourneyListener = listener;
    }

    @Override // com.alipay.wallethk.buscode.util.MtrTipsUtil.OnClickConfirmListener
    public final void onConfirm() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "493", new Class[0], Void.TYPE).isSupported) {
            // The cabin type is switched even when no view is attached, so the stored state
            // changes whether or not the screen can be redrawn.
            TicketManager.getInstance().switchCabinType("01");
            if (this.seatJourneyListener.presenter.view != null) {
                this.seatJourneyListener.presenter.view.refreshFareType(Boolean.TRUE);
            }
        }
    }
}

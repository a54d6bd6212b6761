/*
 * Handles cancel on the seat journey alert that TicketPresenter.setFareType shows while a trip is
 * tapped in. It keeps the fare value the user asked for and, on cancel, pushes the opposite value
 * back to the presenter's view without touching the cabin type.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class SeatJourneyCancelListener implements MtrTipsUtil.OnClickCancelListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the value requested by the switch click, so true means the user tried to turn fare
     * type on.
     */
    final boolean fareType;
    final TicketPresenter presenter;

    SeatJourneyCancelListener(TicketPresenter ticketPresenter, boolean fareType) {
        this.presenter = ticketPresenter;
        this.fareType = fareType;
    }

    @Override // com.alipay.wallethk.buscode.util.MtrTipsUtil.OnClickCancelListener
    public final void onCancel() {
        // Cancelling keeps the switch on the value it had before the click
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "495", new Class[0], Void.TYPE).isSupported) && this.presenter.view != null) {
            // Example: if a click asking for true is cancelled, the view is refreshed with false.
            this.presenter.view.refreshFareType(Boolean.valueOf(!this.fareType));
        }
    }
}

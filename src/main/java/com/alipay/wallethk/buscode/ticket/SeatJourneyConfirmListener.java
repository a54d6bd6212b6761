/*
 * Handles confirm on the seat journey alert shown while a trip is tapped in. Turning fare type off
 * switches the cabin type to "00" at once. Turning it on opens a second seat notice alert, and
 * that alert's confirm and cancel listeners receive this object so they can reach the presenter
 * and its view.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class SeatJourneyConfirmListener implements MtrTipsUtil.OnClickConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    final boolean fareType;
    final TicketPresenter presenter;

    SeatJourneyConfirmListener(TicketPresenter ticketPresenter, boolean fareType) {
        this.presenter = ticketPresenter;
        this.fareType = fareType;
    }

    @Override // com.alipay.wallethk.buscode.util.MtrTipsUtil.OnClickConfirmListener
    public final void onConfirm() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "492", new Class[0], Void.TYPE).isSupported) {
            // Returns without acting when Utilz.isFastClick reports a fast repeated click, so one
            // tap burst does not switch the cabin type or open the notice alert twice.
            if (Utilz.isFastClick()) {
                return;
            }
            if (!this.fareType) {
                TicketManager.getInstance().switchCabinType("00");
            } else {
                MtrTipsUtil.showSeatNoticeAlert(this.presenter.context, new FareTypeConfirmListener(this), new FareTypeCancelListener(this));
            }
        }
    }
}

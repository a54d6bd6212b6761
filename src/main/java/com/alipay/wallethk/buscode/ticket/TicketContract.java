/*
 * Declares the presenter/view pair for the ticket screen. TicketActivity implements ITicketView
 * and drives an ITicketPresenter, which answers through refreshFareType and refreshTicketType.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityResponsable;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public class TicketContract {

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
    public interface ITicketPresenter {

        /**
         * TicketActivity calls this once from onCreate, with itself as context, after its views
         * are bound.
         */
        void attachView(Context context);

        void destroy();

        void onTicketTypeClick();

        /**
         * Called on every onResume of TicketActivity.
         */
        void refresh();

        /**
         * Receives the switch's new isChecked value after a user toggle only.
         */
        void setFareType(boolean checked);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
    public interface ITicketView extends ActivityResponsable {
        void refreshFareType(Boolean fareType);

        void refreshTicketType(String ticketTypeName);
    }
}

/*
 * Declares the operations a settings presenter can call on the screen: progress, ticket text,
 * activation state, dialogs, toasts and error handling.
 */
package com.alipay.wallethk.buscode.setting;

import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityResponsable;
import com.alipay.wallethk.buscode.ticket.model.TicketType;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface ISettingView extends ActivityResponsable {

    MicroApplicationContext getMicroApplicationContext();

    void showToast(int icon, String text);

    void handleError(ErrorInteractionModel model);

    void showTicket(TicketType type);

    /**
     * Takes the raw status string; the implementation maps it to a display code.
     */
    void refreshActivationState(String status);

    void showProgress();

    void showArrearDialog(String sum);

    void hideProgress();

    void showErrorDialog();

    void showOkErrorDialog();

    void showSuspendDialog();

    /**
     * Lets callers check that the screen is still alive before touching the UI.
     */
    boolean isDestroyedOrFinishing();

}

/*
 * Declares the view side of the ticket-type selection, which TicketSettingActivity implements:
 * finish the page, show a list with header and footer text, or show an error. Because the
 * interface also extends the adapter's change listener, every view also receives ticket-type
 * selection changes.
 */
package com.alipay.wallethk.buscode.ticket;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityResponsable;
import com.alipay.wallethk.buscode.ticket.model.TicketType;

import java.util.List;

/**
 * 选择乘车卡所用Contract。
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketSettingContract {
    /**
     * 界面接口。
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface ITicketSettingView extends ActivityResponsable, TicketTypeListAdapter.OnTicketTypeChangedListener {
        /**
         * Same signature as Activity.finish, so an activity meets this requirement without extra
         * code.
         */
        void finish();

        /**
         * 改变界面为，展示乘车卡类型列表。
         *
         * @param list   乘车卡类型列表
         * @param header 列表上方的提示语
         * @param footer 列表下方的提示语
         */
        void showTicketList(List<TicketType> list, String header, String footer);

        /**
         * 改变界面为，展示错误提示语。
         *
         * @param msg 错误提示语
         */
        void showError(String msg);
    }
}

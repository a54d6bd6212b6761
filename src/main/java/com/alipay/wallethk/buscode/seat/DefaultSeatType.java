/*
 * Builds the fallback seat type from the seat configuration. The constructor takes the configured
 * seat number and looks for the user entry with the same value, so that getName can later return
 * that entry's names in the current language.
 */
package com.alipay.wallethk.buscode.seat;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.userdata.UserData;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.LanguageUtil;
import com.alipay.wallethk.buscode.util.SeatInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class DefaultSeatType extends UserData {
    // Hot-patch hook; when set, patched methods are dispatched through PatchProxy
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Entries are matched by value with TextUtils.equals. For example, seatNumber "2" with entries
     * valued "1" and "2" keeps "2" and takes the second entry's names.
     */
    public DefaultSeatType() {
        SeatInfo seatInfo = ConfigHelper.getSeatInfo();
        currentType = seatInfo.seatNumber;
        List<UserData> list = seatInfo.users;
        for (int i = 0; i < list.size(); i++) {
            UserData userData = list.get(i);
            if (TextUtils.equals(userData.getValue(), currentType)) {
                typeNames = userData.item.name;
                return;
            }
        }
        // Reached only when no entry matched. For example, seatNumber "9" with entries "1" and "2"
        // becomes "1". With an empty list, currentType stays the seat number and typeNames stays
        // null.
        if (list.size() > 0) {
            UserData userData = list.get(0);
            currentType = userData.getValue();
            typeNames = userData.item.name;
        }
    }

    private Map<String, String> typeNames;
    private String currentType;

    @Override
    public final String getValue() {
        return currentType;
    }

    @Override
    public final String getName() {
        // When redirectTarget is set and the proxy reports the call as supported, the proxy's
        // result is returned instead of running the body. Most methods below open with this same
        // guard.
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "360", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return LanguageUtil.getLocalizedValue(typeNames);
    }
}

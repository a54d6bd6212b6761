/*
 * Holds the sign status for the settings screen, read at construction.
 */
package com.alipay.wallethk.buscode.setting;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SettingModel {

    public static ChangeQuickRedirect changeRedirect;

    /**
     * Read once from BuscodeBizUtil.getSigned() at construction, so it does not refresh later.
     */
    String signStatus = BuscodeBizUtil.getSigned();

    SettingModel() {}
}

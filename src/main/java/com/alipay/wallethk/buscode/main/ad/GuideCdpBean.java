/*
 * Plain data holder pairing a CDP space record and content record with the title, text and icon of
 * a guide; both records start null.
 */
package com.alipay.wallethk.buscode.main.ad;

import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpContentInfo;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class GuideCdpBean {
    public HKCdpSpaceInfo hkCdpSpaceInfo = null;
    public HKCdpContentInfo hkCdpContentInfo = null;

    public String title;
    public String text;
    public String icon;
}

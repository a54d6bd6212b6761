package com.alipay.plus.android.transit.iaptransit;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public final class R {


}

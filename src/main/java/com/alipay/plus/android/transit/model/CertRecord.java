package com.alipay.plus.android.transit.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public class CertRecord {

    public String name;
    public long expireTime;
    public String value;
    public String type;
    public String content;
    public long timestamp;
}

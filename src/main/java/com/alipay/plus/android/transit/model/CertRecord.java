/*
 * Plain mutable holder for one certificate record: its cert data, type, private key, config text,
 * server time and expiry time, with no logic.
 */
package com.alipay.plus.android.transit.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public class CertRecord {

    public String instCertData;
    public long serverTime;
    public String config;
    public String certType;
    public String privateKey;
    public long expireTime;
}

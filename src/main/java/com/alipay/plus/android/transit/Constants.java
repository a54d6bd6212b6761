/*
 * Holds the string constants of the transit-code module: certificate type names, a configuration
 * key, a version string, the key and the two values of a silent-update flag, and a nested set of
 * error codes.
 */
package com.alipay.plus.android.transit;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class Constants {
    /**
     * Only ALIPAY_OFFLINE_CERT_V3 is matched (case-insensitively) against the certType argument of
     * generateCode; it selects the reserve-block layout, any other value the fixed "04" layout.
     */
    public static final String ALIPAY_OFFLINE_CERT_V2 = "ALIPAY_OFFLINE_CERT_V2";
    public static final String ALIPAY_OFFLINE_CERT_V3 = "ALIPAY_OFFLINE_CERT_V3";
    /**
     * Key name for a configuration entry; nothing in this class reads it.
     */
    public static final String CONFIG_KEY = "offlinecode_section_config";
    public static final String CURRENT_VERSION = "0.2.5.20181022";
    /**
     * The flag values are the strings "0" and "1", not numbers, so they are compared as text.
     */
    public static final String INNER_NOT_SILENT_UPDATE = "0";
    public static final String INNER_SILENT_UPDATE = "1";
    public static final String KEY_INNER_SILENT_UPDATE = "inner_silent_update";

    /**
     * Each code is a distinct four-digit numeric string from 8001 to 8008, held as a String rather
     * than an int.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public static class ErrorCode {
        public static final String IAP_INTERNAL_ERROR = "8001";
        public static final String IAP_NETWORK_ADAPTER_NOT_FOUND = "8006";
        public static final String IAP_NOT_LOGIN = "8005";
        public static final String IAP_OFFLINE_DATA_NOT_EXIST = "8007";
        public static final String IAP_OPERATE_TOO_BUSY = "8004";
        public static final String IAP_PERMISSION_DENY = "8008";
        public static final String IAP_SERVER_ERROR = "8002";
        public static final String IAP_TRANSIT_CODE_EXPIRED = "8003";
    }
}

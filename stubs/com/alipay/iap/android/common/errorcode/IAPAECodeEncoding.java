// Stand-in for the iap common error codes.
package com.alipay.iap.android.common.errorcode;

public class IAPAECodeEncoding {
    public static final String IAP_COMMON_BIZ_ERROR = "IAP_COMMON_BIZ_ERROR";
    public static final String IAP_RPC_NETWORK_ERROR = "IAP_RPC_NETWORK_ERROR";
    public static final String IAP_RPC_DATA_PARSE_FAILED_ERROR = "IAP_RPC_DATA_PARSE_FAILED_ERROR";
    public static final String IAP_RPC_OVERFLOW_ERROR = "IAP_RPC_OVERFLOW_ERROR";
    public static final String IAP_RPC_SERVER_ERROR = "IAP_RPC_SERVER_ERROR";
}

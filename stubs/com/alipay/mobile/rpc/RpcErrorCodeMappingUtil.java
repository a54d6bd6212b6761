// Stand-in for the mapping of RPC exception codes to the wallet's error codes.
package com.alipay.mobile.rpc;

import com.alipay.iap.android.common.errorcode.IAPAECodeEncoding;
import com.alipay.mobile.common.rpc.RpcException;

public class RpcErrorCodeMappingUtil {
    public static String getErrorCode(int rpcCode) {
        switch (rpcCode) {
            case RpcException.NETWORK:
            case RpcException.TIMEOUT:
                return IAPAECodeEncoding.IAP_RPC_NETWORK_ERROR;
            case RpcException.DATA_PARSE:
                return IAPAECodeEncoding.IAP_RPC_DATA_PARSE_FAILED_ERROR;
            case RpcException.OVERFLOW:
                return IAPAECodeEncoding.IAP_RPC_OVERFLOW_ERROR;
            default:
                return IAPAECodeEncoding.IAP_RPC_SERVER_ERROR;
        }
    }
}

// Stand-in for the beehive RPC utilities.
package com.alipay.mobile.beehive.rpc;

import com.alipay.mobile.common.rpc.RpcException;

public class RpcUtil {
    /** Whether the server refused the call because of flow control (overflow). */
    public static boolean isOverflowException(Exception e) {
        return e instanceof RpcException && ((RpcException) e).getCode() == RpcException.OVERFLOW;
    }
}

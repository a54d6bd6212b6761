// Stand-in for the beehive RPC run options.
package com.alipay.mobile.beehive.rpc;

public class RpcRunConfig {
    /**
     * How exceptions reach the subscriber. This runner hands every exception to
     * RpcSubscriber.onException (overflow ones included, which RpcUtil.isOverflowException tells).
     */
    public String exceptionMode;
}

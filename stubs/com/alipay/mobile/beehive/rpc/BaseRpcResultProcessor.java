// Stand-in for the beehive RPC result processor: tells a successful result from a failed one.
package com.alipay.mobile.beehive.rpc;

public abstract class BaseRpcResultProcessor<R> {
    public abstract boolean isSuccess(R result);
}

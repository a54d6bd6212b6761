// Stand-in for the beehive RPC call body: makes the facade call with the params given to the runner.
package com.alipay.mobile.beehive.rpc;

public interface RpcRunnable<R> {
    R execute(Object... params);
}

// Stand-in for the beehive RPC task: one call of a runnable with its params and options.
package com.alipay.mobile.beehive.rpc;

public class RpcTask {
    public final RpcRunConfig config;
    public final RpcRunnable<?> runnable;
    public final Object[] params;

    public RpcTask(RpcRunConfig config, RpcRunnable<?> runnable, Object[] params) {
        this.config = config;
        this.runnable = runnable;
        this.params = params;
    }
}

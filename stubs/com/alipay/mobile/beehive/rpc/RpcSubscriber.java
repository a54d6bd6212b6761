// Stand-in for the beehive RPC subscriber: hears the outcome of one call on the main thread.
package com.alipay.mobile.beehive.rpc;

public abstract class RpcSubscriber<R> {
    /** The result the processor judged successful. */
    public void onSuccess(R result) {
    }

    /** A result the processor judged failed. */
    public void onFail(R result) {
    }

    /** The call threw. */
    public void onException(Exception e, RpcTask task) {
    }

    /** Last, after onSuccess, onFail or onException. */
    public void onFinishEnd() {
    }
}

// Stand-in for the beehive RPC runner: runs the call off the main thread and tells the subscriber
// the outcome on the main thread.
package com.alipay.mobile.beehive.rpc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RpcRunner {
    /** Where calls run; a test may set a direct executor (Runnable::run) and idle the main looper. */
    public static volatile Executor executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "rpc-runner");
        thread.setDaemon(true);
        return thread;
    });

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runWithProcessor(RpcRunConfig config, RpcRunnable runnable, RpcSubscriber subscriber,
                                        BaseRpcResultProcessor processor, Object... params) {
        RpcTask task = new RpcTask(config, runnable, params);
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result;
            try {
                result = runnable.execute(params);
            } catch (Exception e) {
                main.post(() -> {
                    subscriber.onException(e, task);
                    subscriber.onFinishEnd();
                });
                return;
            }
            main.post(() -> {
                if (processor.isSuccess(result)) {
                    subscriber.onSuccess(result);
                } else {
                    subscriber.onFail(result);
                }
                subscriber.onFinishEnd();
            });
        });
    }
}

// Stand-in for the iap common executor of background tasks: one worker thread; a host or test may
// hand in another executor.
package com.alipay.iap.android.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncTaskExecutor {
    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();
    private volatile Executor executor = Executors.newSingleThreadExecutor();

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}

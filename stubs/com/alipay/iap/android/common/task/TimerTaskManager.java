// Stand-in for the iap common timer: runs a scheduled task on the main thread at once, then again
// after each nextDelayMillSeconds(), until the task is cancelled.
package com.alipay.iap.android.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TimerTaskManager {
    private static final TimerTaskManager INSTANCE = new TimerTaskManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BaseTask, Runnable> scheduled = new HashMap<>();

    public static TimerTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void scheduleTask(final BaseTask task) {
        cancelTask(task);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                synchronized (TimerTaskManager.this) {
                    // A task cancelled (or scheduled afresh) while it ran is not repeated here.
                    if (scheduled.get(task) == this) {
                        handler.postDelayed(this, Math.max(0, task.nextDelayMillSeconds()));
                    }
                }
            }
        };
        scheduled.put(task, tick);
        handler.post(tick);
    }

    public synchronized void cancelTask(BaseTask task) {
        Runnable tick = scheduled.remove(task);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    public abstract static class BaseTask implements Runnable {
        @Override
        public void run() {
            call();
        }

        public abstract void call();

        public abstract int nextDelayMillSeconds();
    }
}

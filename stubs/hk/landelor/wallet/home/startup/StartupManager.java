// Stand-in for the wallet start-up manager: runs each added task once on the main thread ("idle" tasks when the main queue is idle).
package hk.landelor.wallet.home.startup;

import android.os.Handler;
import android.os.Looper;

public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void addTask(final AbstractStartupTask task) {
        if (task == null || task.action == null) {
            return;
        }
        if ("idle".equals(task.strategyMode)) {
            Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                task.action.action();
                return false;
            });
        } else {
            new Handler(Looper.getMainLooper()).post(task.action::action);
        }
    }
}

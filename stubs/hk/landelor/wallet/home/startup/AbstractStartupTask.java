// Stand-in for the wallet start-up manager's task: an identified action with a strategy ("idle" waits for the main thread to be idle).
package hk.landelor.wallet.home.startup;

import hk.landelor.wallet.home.startup.strategy.TaskCallBack;

public class AbstractStartupTask {
    public final String identify;
    public final String strategyMode;
    public final String threadMode;
    public final int level;
    public final TaskCallBack action;

    AbstractStartupTask(Builder builder) {
        identify = builder.identify;
        strategyMode = builder.strategyMode;
        threadMode = builder.threadMode;
        level = builder.level;
        action = builder.action;
    }

    public static class Builder {
        private String identify;
        private String strategyMode;
        private String threadMode;
        private int level;
        private TaskCallBack action;

        public Builder setIdentify(String identify) {
            this.identify = identify;
            return this;
        }

        public Builder setStrategyMode(String strategyMode) {
            this.strategyMode = strategyMode;
            return this;
        }

        public Builder setThreadMode(String threadMode) {
            this.threadMode = threadMode;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setAction(TaskCallBack action) {
            this.action = action;
            return this;
        }

        public AbstractStartupTask build() {
            return new AbstractStartupTask(this);
        }
    }
}

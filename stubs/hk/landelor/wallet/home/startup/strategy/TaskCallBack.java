// Stand-in for the wallet start-up manager's task body.
package hk.landelor.wallet.home.startup.strategy;

public interface TaskCallBack {
    void action();
}

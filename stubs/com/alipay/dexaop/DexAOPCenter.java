// Stand-in for the AOP switchboard: sFlag 0 keeps runnables on their direct path.
package com.alipay.dexaop;

public final class DexAOPCenter {
    public static int sFlag;

    private DexAOPCenter() {
    }
}

// Stand-in for an AOP hook interface: DexAOPEntry calls the original body through it.
package com.alipay.dexaop.stub.java.lang;

public interface Runnable_run__stub {
    void __run_stub();
}

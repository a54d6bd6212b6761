// Stand-in for an AOP hook interface: DexAOPEntry calls the original body through it.
package com.alipay.dexaop.stub.android.app;

public interface Activity_onPause__stub {
    void __onPause_stub();
}

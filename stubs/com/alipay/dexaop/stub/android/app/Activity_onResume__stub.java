// Stand-in for an AOP hook interface: DexAOPEntry calls the original body through it.
package com.alipay.dexaop.stub.android.app;

public interface Activity_onResume__stub {
    void __onResume_stub();
}

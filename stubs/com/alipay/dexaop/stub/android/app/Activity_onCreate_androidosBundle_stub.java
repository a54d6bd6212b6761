// Stand-in for an AOP hook interface: DexAOPEntry calls the original body through it.
package com.alipay.dexaop.stub.android.app;

public interface Activity_onCreate_androidosBundle_stub {
    void __onCreate_stub(android.os.Bundle bundle);
}

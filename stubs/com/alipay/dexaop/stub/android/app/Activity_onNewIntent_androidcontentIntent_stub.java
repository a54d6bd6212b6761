// Stand-in for an AOP hook interface: DexAOPEntry calls the original body through it.
package com.alipay.dexaop.stub.android.app;

public interface Activity_onNewIntent_androidcontentIntent_stub {
    void __onNewIntent_stub(android.content.Intent intent);
}

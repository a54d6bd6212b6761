// Stand-in for the AOP hook interfaces of android.view.View listeners.
package com.alipay.dexaop.stub.android.view;

public final class View {
    private View() {
    }

    public interface OnClickListener_onClick_androidviewView_stub {
        void __onClick_stub(android.view.View view);
    }

    public interface OnLongClickListener_onLongClick_androidviewView_stub {
        boolean __onLongClick_stub(android.view.View view);
    }
}

// Stand-in for the host framework's status bar contract: a page names its status bar style.
package com.alipay.mobile.framework.app.ui;

public interface ActivityStatusBarSupport {
    int getSupportType();

    int getStatusBarColor();
}

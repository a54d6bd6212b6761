// Stand-in for the host framework's base of a bundle app that shows activities.
package com.alipay.mobile.framework.app;

public abstract class ActivityApplication extends MicroApplication {
    public abstract String getEntryClassName();
}

// Stand-in for the host's business availability monitor: events go to the log.
package com.alipay.mobile.framework.service.ext.bizavailability;

import android.util.Log;

public class BizAvailabilityService {
    public void logBizEvent(String bizName, String event) {
        Log.i("BizAvailability", bizName + ": " + event);
    }
}

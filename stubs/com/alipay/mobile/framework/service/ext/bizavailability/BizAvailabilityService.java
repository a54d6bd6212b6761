// Stand-in for the host's business-availability reporting: events go to the log.
package com.alipay.mobile.framework.service.ext.bizavailability;

import android.util.Log;

public class BizAvailabilityService {
    public void logBizEvent(String biz, String event) {
        Log.i("BizAvailability", biz + ": " + event);
    }
}

// Stand-in for the host monitor's performance point ids.
package com.alipay.mobile.common.logging.api.monitor;

public enum PerformanceID {
    MONITORPOINT_PERFORMANCE
}

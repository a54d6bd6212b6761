// Stand-in for the host's server-time service: this machine's clock stands for the server's.
package com.alipay.mobile.framework.service.common;

public class TimeService {
    public long getServerTime(boolean sync) {
        return System.currentTimeMillis();
    }
}

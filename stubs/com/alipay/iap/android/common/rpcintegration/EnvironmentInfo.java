// Stand-in for the iap common description of the client sent with each request.
package com.alipay.iap.android.common.rpcintegration;

import java.util.Map;

public class EnvironmentInfo {
    public String clientKey;
    public String tokenId;
    public String clientIp;
    public String terminalType;
    public String osType;
    public String osVersion;
    public String cashierSdkVersion;
    public String appVersion;
    public Map<String, String> extendInfo;
}

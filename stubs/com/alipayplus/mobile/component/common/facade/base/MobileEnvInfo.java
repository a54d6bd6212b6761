// Stand-in for the server facades' client description model.
package com.alipayplus.mobile.component.common.facade.base;

import java.util.Map;

public class MobileEnvInfo {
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

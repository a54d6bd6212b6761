// Stand-in for the server's certificate result model.
package com.alipayplus.mobile.component.common.rpc.transit.result;

import java.util.Map;

public class TransitCertRetrieveRpcResult {
    public boolean success;
    public String errorCode;
    public String errorMessage;
    public String certVersion;
    /** JSON: QR_AR_SEC, QR_MR_SEC, QR_OG_TIM. */
    public String config;
    public long expireTime;
    public long serverTime;
    public String privateKey;
    public String instCertData;
    public Map<String, String> extendInfo;
}

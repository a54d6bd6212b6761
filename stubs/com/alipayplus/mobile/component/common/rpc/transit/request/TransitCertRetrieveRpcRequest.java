// Stand-in for the server's certificate request model.
package com.alipayplus.mobile.component.common.rpc.transit.request;

import com.alipayplus.mobile.component.common.facade.base.MobileEnvInfo;
import com.alipayplus.mobile.component.common.facade.transit.model.InstitutionInfo;

import java.util.Map;

public class TransitCertRetrieveRpcRequest {
    public MobileEnvInfo envInfo;
    public Map<String, String> extParams;
    public String certVersion;
    public InstitutionInfo institutionInfo;
}

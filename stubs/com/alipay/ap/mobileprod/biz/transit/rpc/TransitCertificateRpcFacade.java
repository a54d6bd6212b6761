// Stand-in for the server's transit certificate facade: issues a user's offline-code certificate.
package com.alipay.ap.mobileprod.biz.transit.rpc;

import com.alipayplus.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.alipayplus.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

public interface TransitCertificateRpcFacade {
    TransitCertRetrieveRpcResult retrieve(TransitCertRetrieveRpcRequest request);
}

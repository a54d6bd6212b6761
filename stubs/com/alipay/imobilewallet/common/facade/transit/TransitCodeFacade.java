// Stand-in for the wallet server's transit-code facade: sign status, arrears and TLV data (ticket types).
package com.alipay.imobilewallet.common.facade.transit;

import com.alipay.imobilewallet.common.facade.request.transit.TransitArrearRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitSignStatusConsultRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitTlvQueryRequest;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearQueryResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;

public interface TransitCodeFacade {
    TransitSignStatusConsultResult transitSignStatusConsult(TransitSignStatusConsultRequest request);

    TransitArrearQueryResult queryTransitArrear(TransitArrearRequest request);

    TransitTlvQueryResult queryTransitTlv(TransitTlvQueryRequest request);
}

// Stand-in for the request of TransitCodeFacade.queryTransitTlv: which TLV data, e.g. "TICKET_TYPE".
package com.alipay.imobilewallet.common.facade.request.transit;

public class TransitTlvQueryRequest {
    public String tag;
}

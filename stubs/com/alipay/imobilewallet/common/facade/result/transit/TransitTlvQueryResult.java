// Stand-in for the result of TransitCodeFacade.queryTransitTlv: the TLV data and the texts shown above and below its list.
package com.alipay.imobilewallet.common.facade.result.transit;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

import java.util.Map;

public class TransitTlvQueryResult extends WalletBaseResult {
    public TransitTlv transitTlv;
    public Map<String, String> topDesc;
    public Map<String, String> bottomDesc;
}

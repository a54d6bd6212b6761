// Stand-in for the result of TransitCodeFacade.queryTransitArrear.
package com.alipay.imobilewallet.common.facade.result.transit;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class TransitArrearQueryResult extends WalletBaseResult {
    public TransitArrearDetail transitArrearDetail;
}

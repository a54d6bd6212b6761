// Stand-in for the result of TransitCodeConsultApi.transitTripStatusQuery.
package com.alipayhk.rpc.facade.transit.result;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class TransitTripStatusQueryResult extends WalletBaseResult {
    /** "TAPPED_IN", "NEED_TAP_FIX", "TAPPED_OUT", or null when the user has no trip. */
    public String status;
    /** When the status last changed (ms). */
    public long updateTime;
}

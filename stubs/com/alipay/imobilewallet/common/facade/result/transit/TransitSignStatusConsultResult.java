// Stand-in for the result of TransitCodeFacade.transitSignStatusConsult.
package com.alipay.imobilewallet.common.facade.result.transit;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class TransitSignStatusConsultResult extends WalletBaseResult {
    /** "unsigned", "normal", "pause" or "disabled". */
    public String status;
    /** The user's current ticket type. */
    public TransitTlvItem transitTlvItem;
    /** Set for users who have not signed yet. */
    public TransitSignGuideView transitSignGuideView;
}

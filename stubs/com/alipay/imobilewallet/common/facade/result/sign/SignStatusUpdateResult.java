// Stand-in for the result of UserSignFacade.updateSignStatus: the sign status after the update.
package com.alipay.imobilewallet.common.facade.result.sign;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class SignStatusUpdateResult extends WalletBaseResult {
    /** "normal", "pause", ... */
    public String status;
}

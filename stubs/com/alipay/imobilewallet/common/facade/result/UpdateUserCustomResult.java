// Stand-in for the result of UserCustomFacade.updateUserCustom.
package com.alipay.imobilewallet.common.facade.result;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class UpdateUserCustomResult extends WalletBaseResult {
}

// Stand-in for the result of UserSignFacade.confirmSign.
package com.alipay.imobilewallet.common.facade.result.sign;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

public class UserSignResult extends WalletBaseResult {
}

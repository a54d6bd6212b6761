// Stand-in for the wallet server's facade that keeps a user's custom values (e.g. the chosen ticket type).
package com.alipay.imobilewallet.common.facade.custom;

import com.alipay.imobilewallet.common.facade.request.UpdateUserCustomRequest;
import com.alipay.imobilewallet.common.facade.result.UpdateUserCustomResult;

public interface UserCustomFacade {
    UpdateUserCustomResult updateUserCustom(UpdateUserCustomRequest request);
}

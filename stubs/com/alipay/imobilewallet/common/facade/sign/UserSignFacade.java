// Stand-in for the wallet server's sign facade: signing up for the transit code and opening/pausing it.
package com.alipay.imobilewallet.common.facade.sign;

import com.alipay.imobilewallet.common.facade.request.sign.SignStatusUpdateRequest;
import com.alipay.imobilewallet.common.facade.request.sign.UserSignRequest;
import com.alipay.imobilewallet.common.facade.result.sign.SignStatusUpdateResult;
import com.alipay.imobilewallet.common.facade.result.sign.UserSignResult;

public interface UserSignFacade {
    UserSignResult confirmSign(UserSignRequest request);

    SignStatusUpdateResult updateSignStatus(SignStatusUpdateRequest request);
}

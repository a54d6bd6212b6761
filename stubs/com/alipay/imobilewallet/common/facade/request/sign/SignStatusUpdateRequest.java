// Stand-in for the request of UserSignFacade.updateSignStatus; action is "OPEN" or "PAUSE".
package com.alipay.imobilewallet.common.facade.request.sign;

public class SignStatusUpdateRequest {
    public String signScene;
    public String action;
    public String tokenId;
    public String verifyId;
}

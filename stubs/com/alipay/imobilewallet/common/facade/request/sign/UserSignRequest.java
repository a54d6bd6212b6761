// Stand-in for the request of UserSignFacade.confirmSign.
package com.alipay.imobilewallet.common.facade.request.sign;

public class UserSignRequest {
    public String signScene;
    public String tokenId;
    public String verifyScene;
    public String verifyId;
    public String transitTicketType;
}

// Stand-in for the request of UserCustomFacade.updateUserCustom: one custom value of the user.
package com.alipay.imobilewallet.common.facade.request;

public class UpdateUserCustomRequest {
    public String customKey;
    public String customValue;
}

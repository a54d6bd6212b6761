// Stand-in for the server's transit institution model sent with a certificate request.
package com.alipayplus.mobile.component.common.facade.transit.model;

import java.util.List;

public class InstitutionInfo {
    public String transitInstitutionId;
    public String paymentInstitutionId;
    public String cardType;
    public List<TLVData> tlvList;
}

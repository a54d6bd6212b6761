// Stand-in for the sign guide the server gives unsigned users.
package com.alipay.imobilewallet.common.facade.result.transit;

public class TransitSignGuideView {
    /** Whether the apply page starts with the agreement checked. */
    public boolean agreementAutoCheck;
}

// Stand-in for the user's unpaid transit trips as the server reports them.
package com.alipay.imobilewallet.common.facade.result.transit;

public class TransitArrearDetail {
    public boolean inArrear;
    /** Number of unpaid trips. */
    public int totalCount;
    public TransitAmount totalAmount;
    public TransitAmount balanceAmount;
    public String payUrl;
}

package com.alipay.mobile.wallethk.buscode.service.model;

/**
 * The user's unpaid transit trips; empty when the user is not in arrear.
 */
public class TransitArrearDetail {
    /**
     * The amounts are kept as strings, as given. This class does no parsing or rounding.
     */
    public int totalCount;
    public String amount;
    public String balanceAmount;
    public String payUrl;

    @Override
    public String toString() {
        return "TransitArrearDetail{totalCount=" + totalCount + ", amount=" + amount + ", balanceAmount="
                + balanceAmount + ", payUrl=" + payUrl + "}";
    }
}

// Stand-in for an amount of money in a server result, as a decimal string such as "12.50".
package com.alipay.imobilewallet.common.facade.result.transit;

public class TransitAmount {
    public String amount;
}

// Stand-in for a block of server TLV data: its items.
package com.alipay.imobilewallet.common.facade.result.transit;

import java.util.List;

public class TransitTlv {
    public List<TransitTlvItem> itemList;
}

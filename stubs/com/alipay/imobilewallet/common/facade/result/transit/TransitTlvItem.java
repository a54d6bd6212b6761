// Stand-in for one item of server TLV data (a ticket type or seat type); texts are maps by locale key ("en_US", "zh_HK").
package com.alipay.imobilewallet.common.facade.result.transit;

import java.util.Map;

public class TransitTlvItem {
    /** The item's code, e.g. ticket type "01" adult, "02" child, "03" elderly. */
    public String value;
    /** "00" standard, "01" first class. */
    public String cabinType;
    public Map<String, String> name;
    public Map<String, String> desc;
    public Map<String, String> tips;
    public Map<String, String> flagText;
    public String flagColor;
    public Map<String, String> extInfo;
}

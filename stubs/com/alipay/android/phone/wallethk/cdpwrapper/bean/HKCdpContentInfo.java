// Stand-in for one content of a content-space: its space code and JSON data.
package com.alipay.android.phone.wallethk.cdpwrapper.bean;

public class HKCdpContentInfo {
    public String spaceCode;
    public String data;
}

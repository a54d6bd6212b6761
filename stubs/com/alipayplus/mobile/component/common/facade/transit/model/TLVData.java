// Stand-in for the server's tag/value model.
package com.alipayplus.mobile.component.common.facade.transit.model;

public class TLVData {
    public int tag;
    public String data;
}

// Stand-in for the content-space service's space: its view type and its contents.
package com.alipay.android.phone.wallethk.cdpwrapper.bean;

import java.util.ArrayList;
import java.util.List;

public class HKCdpSpaceInfo {
    public String spaceCode;
    public String type;
    public List<HKCdpContentInfo> hkCdpContentInfos = new ArrayList<>();
}

// Stand-in for the ad service's space: its code and its objects.
package com.alipay.cdp.common.service.facade.space.domain;

import java.util.ArrayList;
import java.util.List;

public class SpaceInfo {
    public String spaceCode;
    public List<SpaceObjectInfo> spaceObjectList = new ArrayList<>();
}

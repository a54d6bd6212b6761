// Stand-in for one object of an ad space (a badge: its widget, id and text).
package com.alipay.cdp.common.service.facade.space.domain;

public class SpaceObjectInfo {
    public String widgetId;
    public String objectId;
    public String content;
}

// Stand-in for the host monitor's performance record: a sub type and three parameters.
package com.alipay.mobile.common.logging.api.monitor;

public class Performance {
    private String subType;
    private String param1;
    private String param2;
    private String param3;

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    @Override
    public String toString() {
        return "Performance{" + subType + ", " + param1 + ", " + param2 + ", " + param3 + "}";
    }
}

// Stand-in for the wallet UI library's MessagePopItem: one row of a float menu.
package com.alipay.mobile.antui.iconfont.model;

import java.util.Map;

public class MessagePopItem {
    public String title;
    public Map<String, Object> externParam;
}

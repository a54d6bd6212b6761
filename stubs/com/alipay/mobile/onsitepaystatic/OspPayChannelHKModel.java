// Stand-in for the on-site pay module's pay channel: title, icon, pay option, and for a channel still to be bound its bind page.
package com.alipay.mobile.onsitepaystatic;

public class OspPayChannelHKModel {
    public String showTitle;
    public String iconUrl;
    public String payOption;
    public boolean isBindingChannel;
    public String bindChannelUrl;

    public String getBindChannelUrl() {
        return bindChannelUrl;
    }
}

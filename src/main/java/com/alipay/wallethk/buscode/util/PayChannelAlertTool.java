/*
 * Holds the inputs for deciding whether to show a pay channel alert; callers set the public
 * fields, then call shouldShowAlert.
 */
package com.alipay.wallethk.buscode.util;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.onsitepaystatic.OspPayChannelHKModel;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class PayChannelAlertTool {

    public boolean enabled;
    public boolean suppressed;
    public OspPayChannelHKModel channelModel;

    public final boolean shouldShowAlert() {
        // True only when the alert is not suppressed, is enabled, has a channel model, and that
        // model is a binding channel; a null model gives false.
        return !suppressed && enabled && channelModel != null && channelModel.isBindingChannel;
    }

}

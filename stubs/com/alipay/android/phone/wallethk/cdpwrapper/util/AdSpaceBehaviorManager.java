// Stand-in for the content-space behaviour reporter: feedback is written to the trace log.
package com.alipay.android.phone.wallethk.cdpwrapper.util;

import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpContentInfo;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public class AdSpaceBehaviorManager {
    private static final AdSpaceBehaviorManager INSTANCE = new AdSpaceBehaviorManager();

    public static AdSpaceBehaviorManager getInstance() {
        return INSTANCE;
    }

    public void onUserBehaviorFeedback(String behavior, HKCdpSpaceInfo spaceInfo, HKCdpContentInfo contentInfo) {
        LoggerFactory.getTraceLogger().info("AdSpaceBehavior", behavior + " " + (spaceInfo == null ? null : spaceInfo.spaceCode));
    }
}

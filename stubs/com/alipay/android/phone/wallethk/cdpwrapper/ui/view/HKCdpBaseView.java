// Stand-in for the content-space view factory: no view types are known here, so buildView answers null.
package com.alipay.android.phone.wallethk.cdpwrapper.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;

public class HKCdpBaseView extends FrameLayout {
    public HKCdpBaseView(Context context) {
        super(context);
    }

    public static HKCdpBaseView buildView(Context context, String type) {
        return null;
    }

    public void startPrepareView(HKCdpSpaceInfo spaceInfo) {
    }
}

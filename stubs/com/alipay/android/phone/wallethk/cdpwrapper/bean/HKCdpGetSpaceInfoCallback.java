// Stand-in for the content-space service's answer callback.
package com.alipay.android.phone.wallethk.cdpwrapper.bean;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface HKCdpGetSpaceInfoCallback {
    void onSuccess(HKCdpSpaceInfo spaceInfo);

    void onFailure(IAPError error);
}

// Stand-in for the content-space (CDP) service: content is not rebuilt here, so every space answers with no content.
package com.alipay.android.phone.wallethk.cdpwrapper.service;

import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpGetSpaceInfoCallback;

public class HKCdpService {
    public void getCdpData(String spaceCode, HKCdpGetSpaceInfoCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}

// Stand-in for the ad service: ads are not rebuilt here, so each space answers with no objects; feedback is logged.
package com.alipay.android.phone.businesscommon.advertisement;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public class AdvertisementService {
    public interface IAdGetSingleSpaceInfoCallBack {
        void onSuccess(SpaceInfo spaceInfo);

        void onFail();
    }

    public void getSpaceInfoByCode(String spaceCode, IAdGetSingleSpaceInfoCallBack callback) {
        if (callback != null) {
            SpaceInfo info = new SpaceInfo();
            info.spaceCode = spaceCode;
            callback.onSuccess(info);
        }
    }

    public void userFeedback(String spaceCode, String objectId, String behavior) {
        LoggerFactory.getTraceLogger().info("AdvertisementService", "feedback " + spaceCode + " " + objectId + " " + behavior);
    }
}

package com.alipay.plus.android.transit.component;

import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.model.CertRecord;

/**
 * 拉取授权信息组件
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface IRetrieveAuthInfoComponent extends ITransitCodeBaseComponent {

    /**
     * 触发拉取更新证书信息
     */
    void retrieveAuthInfo(IAPAsyncCallback<CertRecord> callback);

    /**
     * 触发拉取更新证书信息
     */
    void retrieveAuthInfo(IAPAsyncCallback<CertRecord> callback, boolean silentUpdate);
}

package com.alipay.plus.android.transit.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.model.CertRecord;

/**
 * 离线码证书拉取能力
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface IOfflineCodeRetrieveComponent extends ITransitCodeBaseComponent {

    /**
     * 启动后台静默拉取认证信息
     *
     */
    void startRetrieve();

    /**
     * 注册监听器
     */
    void registerListener(ITransitCodeListener listener);

    /**
     * 刷新授权
     */
    void updateAuthInfo(CertRecord authInfo);

    /**
     * 执行离线乘车码拉取请求
     *
     * @param errorCallback 错误回调
     *
     */
    void retrieveAuthInfo(@Nullable CertRecord oldAuthInfo,@NonNull ErrorCallback errorCallback);

    /**
     * 停止并暂停证书下载
     */
    void pauseRetrieve();

    /**
     * 恢复并重启证书下载
     */
    void resumeRetrieve();
}

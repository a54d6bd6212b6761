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
     * 停止生成二维码并清除监听器
     *
     */
    void stopGenerating();

    /**
     * 注册监听器
     */
    void registerListener(ITransitCodeListener listener);

    /**
     * 刷新授权
     */
    void updateAuthInfo(CertRecord authInfo);

    /**
     * 使用新证书（为 null 时为手动刷新）生成二维码
     *
     * @param errorCallback 错误回调
     *
     */
    void generateCode(@Nullable CertRecord certRecord,@NonNull ErrorCallback errorCallback);

    /**
     * 根据线路配置或证书配置重建配置模型
     */
    void updateConfigModel();

    /**
     * 打开强制刷新标志
     */
    void enableForceRefresh();
}

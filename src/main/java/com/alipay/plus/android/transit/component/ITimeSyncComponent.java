package com.alipay.plus.android.transit.component;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 时间同步组件
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface ITimeSyncComponent extends ITransitCodeBaseComponent {

    /**
     * 获取服务器时间
     */
    long getServerTime();

    /**
     * 更新服务器时间
     *
     * @param serverTime 服务器时间
     * @param rpcRequestCost 请求往返耗时（毫秒）
     */
    void setServerTime(long serverTime, long rpcRequestCost);

}

package com.alipay.plus.android.transit.component;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 离线码配置组件
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface IOfflineCodeConfigComponent extends ITransitCodeBaseComponent {

    /**
     * 获取静默拉取返回当前（对某一个线路的）证书的开关
     */
    String getSilentRetrieveSwitch();

    /**
     * 获取静默拉取返回下一个线路证书开关
     */
    String getSilentRetrieveIndex();

    /**
     * 获取总开关
     */
    String getFunctionSwitch();

    /**
     * 获取离线码线路配置信息
     */
    String getSectionConfig();

    /**
     * 设置离线码线路配置信息，可在从业务拉取线路信息后调用本方法来更新本地线路配置
     */
    void setSectionConfig(String section);
}

/*
 * Declares the key-value storage contract shared by transit-code components: string values are
 * written and read by key, single keys can be removed, and everything can be cleared at once.
 */
package com.alipay.plus.android.transit.component;

import android.support.annotation.Nullable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface IStorageComponent extends ITransitCodeBaseComponent {

    /**
     * 更新SPI存储的数据
     */
    boolean putString(String key, String value);

    /**
     * 获取SPI存储的数据
     */
    @Nullable
    String getString(String key);

    /**
     * 清除 SPI 中的所有信息
     */
    void clearStorage();

    /**
     * 删除指定的 SPI 中的信息
     */
    void removeItem(String key);
}

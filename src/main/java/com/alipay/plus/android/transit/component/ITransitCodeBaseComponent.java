package com.alipay.plus.android.transit.component;

import android.support.annotation.NonNull;

import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.TransitCodeManager;

/**
 * transit code 会使用到的组件基类
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface ITransitCodeBaseComponent {

    /**
     * 初始化组件
     */
    void initialize(TransitCodeManager transitCodeManager);

    /**
     * 组件反初始化，释放对{@link TransitCodeManager}的引用
     */
    void uninitialize();

    /**
     * 注册请求拦截器
     */
    void addFilterInterceptor(@NonNull IFilterInterceptor interceptor);
}

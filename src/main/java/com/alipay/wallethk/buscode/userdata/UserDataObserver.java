/*
 * Callback that BaseUserDataManager.notifyObservers invokes with each updated value.
 */
package com.alipay.wallethk.buscode.userdata;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface UserDataObserver<T>  {
    void onDataUpdated(T t);
}

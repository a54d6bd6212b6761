// Stand-in for the iap common observer of login, logout and user switch.
package com.alipay.iap.android.common.product.delegate;

public interface IAPUserChangeObserver {
    void onUserChanged(IAPLoginUserInfo userInfo);

    void onUserLogin(IAPLoginUserInfo userInfo);

    void onUserLogout();
}

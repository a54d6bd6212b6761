// Stand-in for the iap common logged-in user.
package com.alipay.iap.android.common.product.delegate;

public class IAPLoginUserInfo {
    public final String userId;

    public IAPLoginUserInfo(String userId) {
        this.userId = userId;
    }
}

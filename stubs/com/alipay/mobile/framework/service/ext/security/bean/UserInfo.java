// Stand-in for the host's logged-in user bean.
package com.alipay.mobile.framework.service.ext.security.bean;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

// Stand-in for the host's user helper: the id of the user logged in on the AuthService.
package com.alipay.mobile.common.androidannotations;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

public final class UserInfoUtil {
    private UserInfoUtil() {
    }

    public static String getUserId() {
        AuthService authService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        UserInfo userInfo = authService.getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }
}

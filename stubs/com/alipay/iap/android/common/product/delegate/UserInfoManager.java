// Stand-in for the iap common user manager: the user the host's AuthService has logged in, and
// observers told on login, logout and user switch.
package com.alipay.iap.android.common.product.delegate;

import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoManager {
    private static UserInfoManager instance;
    private final List<IAPUserChangeObserver> observers = new CopyOnWriteArrayList<>();
    private String lastUserId;

    public static synchronized UserInfoManager instance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private UserInfoManager() {
        AuthService auth = auth();
        if (auth != null) {
            lastUserId = getUserId();
            auth.addUserChangeListener(this::onHostUserChanged);
        }
    }

    private static AuthService auth() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
    }

    private void onHostUserChanged() {
        String previous = lastUserId;
        String current = getUserId();
        lastUserId = current;
        if (TextUtils.equals(previous, current)) {
            return;
        }
        for (IAPUserChangeObserver observer : observers) {
            if (current == null) {
                observer.onUserLogout();
            } else if (previous == null) {
                observer.onUserLogin(new IAPLoginUserInfo(current));
            } else {
                observer.onUserChanged(new IAPLoginUserInfo(current));
            }
        }
    }

    /** The logged-in user, or null. */
    public IAPLoginUserInfo getUserInfo() {
        String userId = getUserId();
        return userId == null ? null : new IAPLoginUserInfo(userId);
    }

    public String getUserId() {
        AuthService auth = auth();
        UserInfo user = auth == null ? null : auth.getUserInfo();
        return user == null ? null : user.getUserId();
    }

    /** The SDK may act for the host's user only when the host has an account service. */
    public boolean checkPermission() {
        return auth() != null;
    }

    public void addUserChangeObserver(IAPUserChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeUserChangeObserver(IAPUserChangeObserver observer) {
        observers.remove(observer);
    }
}

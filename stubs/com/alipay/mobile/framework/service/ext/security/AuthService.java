// Stand-in for the host's account service: who is logged in. The host logs a user in and out;
// listeners hear each change, and a logout is broadcast to the application as the host does.
package com.alipay.mobile.framework.service.ext.security;

import android.content.Intent;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthService {
    private volatile UserInfo userInfo;
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void login(String userId) {
        userInfo = new UserInfo(userId);
        listeners.forEach(Runnable::run);
    }

    public void logout() {
        userInfo = null;
        listeners.forEach(Runnable::run);
        LauncherApplicationAgent.getInstance().getApplicationContext().sendBroadcast(new Intent("com.alipay.security.logout"));
    }

    public void addUserChangeListener(Runnable listener) {
        listeners.add(listener);
    }
}

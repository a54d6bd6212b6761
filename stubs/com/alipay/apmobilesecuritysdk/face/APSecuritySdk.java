// Stand-in for the device-identity SDK: a random token made once per install.
package com.alipay.apmobilesecuritysdk.face;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class APSecuritySdk {
    private final Context context;

    private APSecuritySdk(Context context) {
        this.context = context;
    }

    public static APSecuritySdk getInstance(Context context) {
        return new APSecuritySdk(context);
    }

    public synchronized String getApdidToken() {
        SharedPreferences preferences = context.getSharedPreferences("apdid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).commit();
        }
        return token;
    }
}

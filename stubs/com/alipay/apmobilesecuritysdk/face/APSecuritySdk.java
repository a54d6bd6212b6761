// Stand-in for the device security SDK: a device token made once per install and kept in the app's preferences.
package com.alipay.apmobilesecuritysdk.face;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class APSecuritySdk {
    private final Context context;

    private APSecuritySdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static APSecuritySdk getInstance(Context context) {
        return new APSecuritySdk(context);
    }

    public synchronized String getApdidToken() {
        SharedPreferences preferences = context.getSharedPreferences("ap_security_sdk", Context.MODE_PRIVATE);
        String token = preferences.getString("apdid_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("apdid_token", token).apply();
        }
        return token;
    }
}

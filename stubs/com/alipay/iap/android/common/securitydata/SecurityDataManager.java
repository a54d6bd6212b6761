// Stand-in for the iap common secure key-value store: one Android SharedPreferences file per name.
package com.alipay.iap.android.common.securitydata;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityDataManager {
    private final SharedPreferences preferences;

    private SecurityDataManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SecurityDataManager newDefaultInstance(Context context, String name) {
        return new SecurityDataManager(context.getSharedPreferences("security_data_" + name, Context.MODE_PRIVATE));
    }

    public boolean save(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String fetch(String key) {
        return preferences.getString(key, null);
    }

    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    public boolean clear() {
        return preferences.edit().clear().commit();
    }
}

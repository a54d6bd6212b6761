// Stand-in for the wallet's per-user settings store: values kept in the preferences of the user
// logged in on the AuthService (one store for the plain and the "Ant KV" calls).
package hk.landelor.wallet.user;

import android.content.SharedPreferences;

import com.alipay.mobile.common.androidannotations.UserInfoUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class HkUserInfoConfig {
    private static final HkUserInfoConfig INSTANCE = new HkUserInfoConfig();

    public static HkUserInfoConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSharedPreferences("hk_user_info_" + UserInfoUtil.getUserId(), 0);
    }

    public boolean getDataFromSharePreference(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public long getDataFromSharePreference(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void putValue(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putValue(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public boolean getDataFromAntKV(String key, boolean defValue) {
        return getDataFromSharePreference(key, defValue);
    }

    public void putAntValue(String key, boolean value) {
        putValue(key, value);
    }
}

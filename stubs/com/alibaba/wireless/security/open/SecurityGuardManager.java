// Stand-in for the security guard: its dynamic data store (the fallback store the transit SDK
// reads) over Android SharedPreferences.
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

public class SecurityGuardManager {
    private final SharedPreferences preferences;

    private SecurityGuardManager(Context context) {
        preferences = context.getSharedPreferences("security_guard_dynamic_store", Context.MODE_PRIVATE);
    }

    public static SecurityGuardManager getInstance(Context context) {
        return new SecurityGuardManager(context.getApplicationContext());
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return (key, flag) -> {
            String value = preferences.getString(key, null);
            if (value == null) {
                throw new SecException("no entry for " + key, 508);
            }
            return value;
        };
    }
}

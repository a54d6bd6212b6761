// Stand-in for the host's preferences registry: the APSharedPreferences of a name.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

public final class SharedPreferencesManager {
    private SharedPreferencesManager() {
    }

    public static APSharedPreferences getInstance(Context context, String name) {
        return new APSharedPreferences(context, name);
    }
}

// Stand-in for the host's switch reader: reads the same store as ConfigService.
package com.alipay.mobile.base.config;

public final class SwitchConfigUtils {
    private SwitchConfigUtils() {
    }

    public static String getConfigValue(String key) {
        return key == null ? null : ConfigService.STORE.get(key);
    }
}

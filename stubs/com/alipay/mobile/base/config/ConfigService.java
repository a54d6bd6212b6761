// Stand-in for the host's remote config: one key-value store, empty by default so that the
// code's own defaults apply; a run or test may set a key.
package com.alipay.mobile.base.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigService {
    static final Map<String, String> STORE = new ConcurrentHashMap<>();

    public String getConfig(String key) {
        return key == null ? null : STORE.get(key);
    }

    public void saveConfig(String key, String value) {
        if (value == null) {
            STORE.remove(key);
        } else {
            STORE.put(key, value);
        }
    }
}

// Stand-in for the iap common config proxy: config sections (JSON strings) read from the host's
// config store, and listeners told when a section changes.
package com.alipay.iap.android.common.config;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigProxy {
    private static final ConfigProxy INSTANCE = new ConfigProxy();
    private final Map<String, List<ISectionConfigChangeListener>> listeners = new ConcurrentHashMap<>();

    public static ConfigProxy getInstance() {
        return INSTANCE;
    }

    private static ConfigService store() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
    }

    public String getSectionConfig(String key) {
        return store().getConfig(key);
    }

    /** A new section value arrives (from the config server, or a run or test): store it, tell listeners. */
    public void updateSectionConfig(String key, String value) {
        store().saveConfig(key, value);
        List<ISectionConfigChangeListener> list = listeners.get(key);
        if (list != null) {
            for (ISectionConfigChangeListener listener : list) {
                listener.onSectionConfigChange(key, value);
            }
        }
    }

    public void addSectionConfigChangeListener(String key, ISectionConfigChangeListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeSectionConfigChangeListener(ISectionConfigChangeListener listener) {
        for (List<ISectionConfigChangeListener> list : listeners.values()) {
            list.remove(listener);
        }
    }
}

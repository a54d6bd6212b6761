// Stand-in for the iap common listener of one config section's changes.
package com.alipay.iap.android.common.config;

public interface ISectionConfigChangeListener {
    void onSectionConfigChange(String key, String value);
}

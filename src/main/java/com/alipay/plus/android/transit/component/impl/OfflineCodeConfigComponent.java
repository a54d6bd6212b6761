/*
 * Serves the offline-code switches by reading them out of one JSON string kept in
 * IStorageComponent under the key "section_config". Each switch getter passes its JSON key and a
 * default to getConfigValue, which calls getSectionConfig, parses the JSON and falls back to the
 * default on any gap. setSectionConfig overwrites that same stored string, and nothing is cached,
 * so the next read sees the new values. Storage is reached through getComponent, so the component
 * must be initialized with a manager that provides an IStorageComponent.
 */
package com.alipay.plus.android.transit.component.impl;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.component.IOfflineCodeConfigComponent;
import com.alipay.plus.android.transit.component.IStorageComponent;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class OfflineCodeConfigComponent extends BaseComponent implements IOfflineCodeConfigComponent {
    // 热修复补丁重定向目标
    public static ChangeQuickRedirect redirectTarget;

    @Override
    public String getSilentRetrieveSwitch() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "52", new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns "1" when the stored config is missing, cannot be parsed, or lacks this key or
        // leaves it empty.
        return getConfigValue("offlinecode_silent_retrieve_switch", "1");
    }

    @Override
    public String getSilentRetrieveIndex() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "53", new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return getConfigValue("offlinecode_silent_retrieve_index", "1");
    }

    @Override
    public String getFunctionSwitch() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "54", new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Defaults to "open"; for example, a stored {"offlinecode_function_switch":"close"} makes
        // this return "close", while {} returns "open".
        return getConfigValue("offlinecode_function_switch", "open");
    }

    @Override
    public String getSectionConfig() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "55", new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Also null when the component holds no manager, so before initialization every switch
        // reads its default.
        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        if (storageComponent == null) {
            LoggerWrapper.w("TransitCode", "can not get section config from storage.");
            return null;
        }
        return storageComponent.getString("section_config");
    }

    @Override
    public void setSectionConfig(String sectionConfig) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{sectionConfig}, this, redirectTarget, false, "56",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        // Without storage the new config is dropped after a warning, and later reads keep
        // returning the old stored value or the defaults.
        if (storageComponent == null) {
            LoggerWrapper.w("TransitCode", "can not store section config into storage.");
            return;
        }
        storageComponent.putString("section_config", sectionConfig);
    }

    /**
     * Rereads and reparses the stored JSON on every call; it returns the stored value for key when
     * that value is non-empty, and defaultValue in every other case.
     */
    private String getConfigValue(String key, String defaultValue) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, redirectTarget, false, "57",
                    new Class[]{String.class, String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String finalValue;
        String sectionConfigJson = getSectionConfig();
        // Covers both a null result, meaning no storage is available, and an empty stored string.
        if (TextUtils.isEmpty(sectionConfigJson)) {
            finalValue = defaultValue;
            LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: config is empty, use default value", key));
        } else {
            try {
                JSONObject sectionConfigObj = new JSONObject(sectionConfigJson);
                // The org.json getString throws when the key is absent, so a config that lacks
                // this key ends in the catch below and yields the default.
                String value = sectionConfigObj.getString(key);
                // A key that is present but set to "" also falls back to the default, so an empty
                // value cannot turn a switch off.
                if (TextUtils.isEmpty(value)) {
                    LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: value is empty, use default value", key));
                    finalValue = defaultValue;
                } else {
                    finalValue = value;
                }
            } catch (Exception e) {
                LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: config json parse exception, use default value", key));
                finalValue = defaultValue;
            }
        }
        return finalValue;
    }
}

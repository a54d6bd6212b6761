/*
 * Picks the entry for the current app language from a map of localized texts keyed "en_US" or
 * "zh_HK".
 */
package com.alipay.wallethk.buscode.util;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class LanguageUtil {
    /**
     * Returns an empty string for a null or empty map, but null when the map lacks the current
     * locale's key.
     */
    public static String getLocalizedValue(Map<String, String> rawValue) {
        return rawValue != null && rawValue.size() > 0 ? rawValue.get(getLocaleKey()) : "";
    }

    public static String getLocalizedValue(JSONObject json) {
        return json != null && json.size() > 0 ? json.getString(getLocaleKey()) : "";
    }

    @NonNull public static String getLocaleKey() {
        // Any language setting other than English yields zh_HK.
        return hk.landelor.wallet.language.LanguageUtil.getInstance().isAlipayHKEnglish() ? "en_US" : "zh_HK";
    }
}

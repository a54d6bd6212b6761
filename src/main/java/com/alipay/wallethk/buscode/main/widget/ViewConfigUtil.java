/*
 * Reads three UI lists from switch configuration: guide entries, tab items and menu items. Each
 * reader picks a key, adding an _EN suffix when the app language is English, then fetches the JSON
 * string and parses it. For item lists, it drops null or invalid entries. The tab and menu readers
 * fall back to hard-coded lists when the value is empty, fails to parse or leaves no valid items,
 * while the guide reader returns null instead.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.model.GuideData;
import com.alipay.wallethk.buscode.main.model.ItemData;
import com.alipay.wallethk.buscode.util.ConfigHelper;

import hk.landelor.wallet.language.LanguageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class ViewConfigUtil {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Accepts either a JSON array or a single JSON object; an object is wrapped in a one-element
     * list. Entries are not filtered for validity here. An empty value, a parse failure or an
     * object that parses to null all give null.
     */
    public static List<GuideData> getMoreGuideConfig() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "353", new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        String resolveConfigKey = resolveConfigKey("HK_BUS_CODE_MORE_GUIDE");
        String configValue = SwitchConfigUtils.getConfigValue(resolveConfigKey);
        LoggerFactory.getTraceLogger().debug("ViewConfigUtil", "getMoreGuideConfig: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                // Leading whitespace is ignored, so " [ {...} ]" is still parsed as an array.
                if (configValue.trim().startsWith("[")) {
                    return JSON.parseArray(configValue, GuideData.class);
                }
                GuideData guideData = JSON.parseObject(configValue, GuideData.class);
                if (guideData != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(guideData);
                    return arrayList;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("ViewConfigUtil", "getMoreGuideConfig: ", th);
            }
        }
        return null;
    }

    /**
     * Returns the configured list after filtering, else the defaults. An empty array, or one in
     * which every item is invalid, also falls through to the defaults.
     */
    public static List<ItemData> getTabItemsConfig() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "354", new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        String resolveConfigKey = resolveConfigKey("HK_BUS_CODE_TAB_ITEMS");
        String configValue = SwitchConfigUtils.getConfigValue(resolveConfigKey);
        LoggerFactory.getTraceLogger().debug("ViewConfigUtil", "getTabItemsConfig: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                List<ItemData> parseArray = JSON.parseArray(configValue, ItemData.class);
                // Items are removed in place, and a null list is accepted, which is why the null
                // check comes after this call.
                filterValidItems(parseArray);
                if (parseArray != null && !parseArray.isEmpty()) {
                    return parseArray;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("ViewConfigUtil", "getTabItemsConfig: ", th);
            }
        }
        // This second patch point covers only the default list, so the defaults can be replaced
        // without touching config parsing.
        if (quickRedirect != null) {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "355", new Class[0], List.class);
            if (proxy2.isSupported) {
                return (List) proxy2.result;
            }
        }
        // Three default items whose labels are read from this bundle's string resources on each
        // call. The routes link comes from ConfigHelper.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ItemData("drawable://ic_transit_record", BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.transit_record), "alipayhk://platformapi/startApp?appId=85200013&orderType=BUS", "303", "a140.b6775.c16537.d29369"));
        arrayList.add(new ItemData("drawable://ic_line_instruction", BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.available_routes), ConfigHelper.getLineUrl(), "304", "a140.b6775.c16537.d32578"));
        arrayList.add(new ItemData("drawable://ic_service_setting", BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.service_setting), "alipayhk://platformapi/startApp?appId=85200098&to_scene=setting", "305", "a140.b6775.c16537.d29370"));
        return arrayList;
    }

    /**
     * Follows the same flow as getTabItemsConfig. Its defaults are a FAQ item, plus a shortcut
     * item when the switch allows it.
     */
    public static List<ItemData> getMenuItemsConfig() {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "356", new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        String resolveConfigKey = resolveConfigKey("HK_BUS_CODE_MORE");
        String configValue = SwitchConfigUtils.getConfigValue(resolveConfigKey);
        LoggerFactory.getTraceLogger().debug("ViewConfigUtil", "getMenuItemsConfig: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                List<ItemData> parseArray = JSON.parseArray(configValue, ItemData.class);
                filterValidItems(parseArray);
                if (parseArray != null && !parseArray.isEmpty()) {
                    return parseArray;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("ViewConfigUtil", "getMenuItemsConfig: ", th);
            }
        }
        if (quickRedirect != null) {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "358", new Class[0], List.class);
            if (proxy2.isSupported) {
                return (List) proxy2.result;
            }
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ItemData(null, BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.faq), ConfigHelper.getUsageTipUrl(), null, "a140.b6775.c16533.d29361"));
        // Only "NO", in any letter case, hides the shortcut item. Null, empty or any other value
        // keeps it, because the comparison is called on the literal.
        String shortcutSwitch = ConfigHelper.getShortcutSwitch();
        if (!"NO".equalsIgnoreCase(shortcutSwitch)) {
            LoggerFactory.getTraceLogger().debug("ViewConfigUtil", "添加到桌面快捷方式:开");
            arrayList.add(new ItemData(null, BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.install_shortcut), "alipayhk://platformapi/startApp?appId=85200098&to_scene=shortcut", null, "a140.b6775.c16533.d32577"));
        } else {
            LoggerFactory.getTraceLogger().debug("ViewConfigUtil", "添加到桌面快捷方式:关");
        }
        return arrayList;
    }

    /**
     * Removes nulls and items whose isValid is false through the iterator, changing the caller's
     * list. A null or empty list is left as is. For example, [a, null, b where b is invalid]
     * becomes [a].
     */
    private static void filterValidItems(List<ItemData> list) {
        if ((quickRedirect == null || !PatchProxy.proxy(new Object[]{list}, null, quickRedirect, true, "357", new Class[]{List.class}, Void.TYPE).isSupported) && list != null && !list.isEmpty()) {
            Iterator<ItemData> it = list.iterator();
            while (it.hasNext()) {
                ItemData item = it.next();
                if (item == null || !item.isValid()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Adds _EN in English, so HK_BUS_CODE_MORE becomes HK_BUS_CODE_MORE_EN. Otherwise the base key
     * is returned unchanged.
     */
    private static String resolveConfigKey(String baseKey) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseKey}, null, quickRedirect, true, "359", new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return LanguageUtil.getInstance().isAlipayHKEnglish() ? baseKey + "_EN" : baseKey;
    }
}

/*
 * Reads the bus code's remote switch settings and turns each into a typed value with a fallback.
 * Page addresses default to built-in ones. Boolean switches are true only for the text "true".
 * JSON settings are parsed with fastjson, and any parse failure is logged and falls back. The
 * static block builds the default seat list used whenever seat configuration is missing or
 * unusable. Seat info is read once and then cached for the life of the process, so getSeatInfo
 * does not see later config changes.
 */
package com.alipay.wallethk.buscode.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.userdata.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ConfigHelper {

    /**
     * Default table returned by getTicketTypeReplaceConfig when no valid config exists; it maps
     * the keys "0", "1" and "2" to "01", "02" and "03".
     */
    private static HashMap<String, String> ticketValueReplaceMap = new HashMap<String, String>();
    private static final SeatInfo defaultSeatInfo = new SeatInfo();
    /**
     * Null until the first getSeatInfo call; after that it holds either the parsed config or
     * defaultSeatInfo, and it is returned without rereading the config.
     */
    private static SeatInfo cachedSeatInfo;

    static {
        ticketValueReplaceMap.put("0", "01");
        ticketValueReplaceMap.put("1", "02");
        ticketValueReplaceMap.put("2", "03");

        // Two built-in entries: standard with value "00" and first class with value "01". Their
        // texts are keyed zh_HK and en_US to match LanguageUtil.getLocaleKey. Only the first class
        // entry carries desc, tips and the extra exposure and button tracking keys.
        List<UserData> users = new ArrayList<>();
        TransitTlvItem itemStandard = new TransitTlvItem();
        itemStandard.value = "00";
        itemStandard.name = new HashMap<>();
        itemStandard.name.put("zh_HK", "普通");
        itemStandard.name.put("en_US", "Standard");

        itemStandard.extInfo = new HashMap<>();
        itemStandard.extInfo.put("tapSpm", "a140.b6775.c33556.d66996");
        users.add(new UserData(itemStandard));

        TransitTlvItem itemFirst = new TransitTlvItem();
        itemFirst.value = "01";
        itemFirst.name = new HashMap<>();
        itemFirst.name.put("zh_HK", "頭等");
        itemFirst.name.put("en_US", "First");

        itemFirst.desc = new HashMap<>();
        itemFirst.desc.put("zh_HK", "選擇頭等");
        itemFirst.desc.put("en_US", "Select First Class");
        itemFirst.tips = new HashMap<>();
        itemFirst.tips.put("zh_HK", "如你乘坐的交通工具設有頭等服務，你將會被收取頭等費用");
        itemFirst.tips.put("en_US", "You will be charged for the first class fare if the transportation provides first class service");

        itemFirst.extInfo = new HashMap<>();
        itemFirst.extInfo.put("tapSpm", "a140.b6775.c33556.d66995");
        itemFirst.extInfo.put("exposureSpm", "a140.b6775.c33557");
        itemFirst.extInfo.put("positiveSpm", "a140.b6775.c33557.d66997");
        itemFirst.extInfo.put("negativeSpm", "a140.b6775.c33557.d66998");
        users.add(new UserData(itemFirst));

        defaultSeatInfo.users = users;
        // The standard entry's value, "00", is the preselected seat in the default.
        defaultSeatInfo.seatNumber = itemStandard.value;
    }

    public static String getUsageTipUrl() {
        String usageTipUrl = SwitchConfigUtils.getConfigValue("hk_BuscodeUsageTipUrl");
        // An unset or empty switch falls back to the built-in page address.
        if (TextUtils.isEmpty(usageTipUrl)) {
            usageTipUrl = "https://render.wallet.example/p/f/fd-jl4l9hz0/bus/index.html";
        }
        return usageTipUrl;
    }

    public static String getLineUrl() {
        String lineUrl = SwitchConfigUtils.getConfigValue("hk_BuscodeLineUrl");
        if (TextUtils.isEmpty(lineUrl)) {
            lineUrl = "https://render.wallet.example/p/f/fd-jl4l9hz0/bus/line.html";
        }
        return lineUrl;
    }

    /**
     * Returned raw, so it may be null or empty; callers decide what the value means.
     */
    public static String getShortcutSwitch(){
        return SwitchConfigUtils.getConfigValue("hk_BuscodeShortcutSwitch");
    }

    public static boolean isTripEnable() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_mtr_enter_switch");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "isTripEnable: configValue=" + configValue);
        // Only "true" in any letter case enables the feature; null, empty or any other text gives
        // false.
        return "true".equalsIgnoreCase(configValue);
    }

    /**
     * Returns the parsed JSON as a map when the switch holds valid JSON; an empty switch or a
     * logged parse error falls back to the built-in table.
     */
    public static HashMap getTicketTypeReplaceConfig() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_BuscodeTicketValueReplaceMap");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "getTicketTypeReplaceConfig: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                return JSON.parseObject(configValue, HashMap.class);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("ConfigHelper", "getTicketTypeReplaceConfig: ", e);
            }
        }
        return ticketValueReplaceMap;
    }

    /**
     * Unlike the other readers there is no built-in default here: callers get null when the switch
     * is empty or not valid JSON.
     */
    public static JSONObject getMtrTips() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_mtr_tips");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "getMtrTips: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                return JSON.parseObject(configValue);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("ConfigHelper", "getMtrTips: ", e);
            }
        }
        return null;
    }

    public static String getTicketFixingUrl() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_mtr_miniprogram_url");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "getTicketFixingUrl: configValue=" + configValue);
        if (TextUtils.isEmpty(configValue)) {
            // Built-in scheme link used when the switch is unset or empty.
            configValue = "examplepay://platformapi/startapp?appId=YOUR_APP_ID";
        }
        return configValue;
    }

    /**
     * Never returns null, because each path ends by assigning cachedSeatInfo and returning it.
     */
    @NonNull public static SeatInfo getSeatInfo() {
        if (cachedSeatInfo != null) {
            return cachedSeatInfo;
        }

        // Expected shape is an object with a "defaultValue" string and a "seatList" array of
        // TransitTlvItem objects.
        String configValue = SwitchConfigUtils.getConfigValue("hk_ticket_position_info");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "getSeatInfo: configValue=" + configValue);
        if (!TextUtils.isEmpty(configValue)) {
            try {
                JSONObject jsonObject = JSON.parseObject(configValue);
                if (jsonObject != null) {
                    String defaultValue = jsonObject.getString("defaultValue");
                    List<UserData> userItemList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("seatList");
                    if (jsonArray != null) {
                        for (int index = 0; index < jsonArray.size(); index++) {
                            // Elements that deserialize to null are skipped. An element of the
                            // wrong shape throws, which sends the whole read to the default.
                            TransitTlvItem itemInfo = jsonArray.getObject(index, TransitTlvItem.class);
                            if (itemInfo != null) {
                                userItemList.add(new UserData(itemInfo));
                            }
                        }
                    }
                    cachedSeatInfo = new SeatInfo();
                    cachedSeatInfo.seatNumber = defaultValue;
                    // If seatList is missing or yields no items, the built-in users are reused.
                    // seatNumber still comes from the config's defaultValue, which is null when
                    // that key is absent.
                    cachedSeatInfo.users = userItemList.isEmpty() ? defaultSeatInfo.users : userItemList;
                    return cachedSeatInfo;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("ConfigHelper", "getSeatInfo: ", e);
            }
        }
        // Reached when the switch is empty, when parsing throws, or when the text parses to null.
        // The default is cached as well, so the config is not retried.
        cachedSeatInfo = defaultSeatInfo;
        return cachedSeatInfo;
    }

    public static long getTicketFixingAlertInterval() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_BuscodeNeedTapFixInterval");
        LoggerFactory
                .getTraceLogger().debug("ConfigHelper", "getTicketFixingAlertInterval: configValue=" + configValue);

        if (!TextUtils.isEmpty(configValue)) {
            try {
                // The switch holds whole seconds, so "60" gives 60 * 1000 = 60000 ms. Multiplying
                // by a long avoids int overflow for large values. Text such as "1.5" fails to
                // parse and drops to the default.
                return Integer.parseInt(configValue) * 1000L;
            } catch (Throwable e) {
                LoggerFactory
                        .getTraceLogger().error("ConfigHelper", "getTicketFixingAlertInterval: parse error", e);
            }
        }
        // The default is 180 seconds, that is 180000 ms.
        return 180 * 1000L;
    }

    /**
     * Same rule as isTripEnable: only "true" in any letter case turns the switch on.
     */
    public static boolean isBuscodeMultiTicketSwitch() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_BuscodeMultiTicketSwitch");
        LoggerFactory
                .getTraceLogger().debug("ConfigHelper", "isBuscodeMultiTicketSwitch: configValue=" + configValue);
        return "true".equalsIgnoreCase(configValue);
    }

    public static boolean isBuscodeCabinSwitch() {
        String configValue = SwitchConfigUtils.getConfigValue("hk_BuscodeCabinSwitch");
        LoggerFactory.getTraceLogger().debug("ConfigHelper", "isBuscodeCabinSwitch: configValue=" + configValue);
        return "true".equalsIgnoreCase(configValue);
    }

}

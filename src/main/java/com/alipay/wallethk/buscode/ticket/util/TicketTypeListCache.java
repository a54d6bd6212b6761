/*
 * Keeps one TransitTlvQueryResult under a single key in the preference file opened by
 * getPreferences, stored as fastjson text run through TaobaoSecurityEncryptor. saveCache
 * serialises, encrypts and writes; getCache reads, decrypts and parses, the same stages in
 * reverse. Each stage catches and logs its own exception, so those failures never reach the
 * caller, and a failed load returns null. A null argument to saveCache stores an empty string,
 * which getCache reads as no cache.
 */
package com.alipay.wallethk.buscode.ticket.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketTypeListCache {
    public static ChangeQuickRedirect patchRedirect;

    public static void saveCache(TransitTlvQueryResult transitTlvQueryResult) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transitTlvQueryResult}, null, patchRedirect, true, "547", new Class[]{TransitTlvQueryResult.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Starting empty means that a null result, or a serialisation failure, still writes and so
        // replaces any earlier cache with an empty string.
        String cacheValue = "";
        if (transitTlvQueryResult != null) {
            try {
                cacheValue = JSONObject.toJSONString(transitTlvQueryResult);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("TicketTypeListCache", "saveCache: TransitTlvQueryResult toJSONString error: ", e);
            }
        }
        if (!TextUtils.isEmpty(cacheValue)) {
            try {
                cacheValue = TaobaoSecurityEncryptor.encrypt(AlipayApplication.getInstance().getApplicationContext(), cacheValue);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("TicketTypeListCache", "saveCache: decrypt error.", e);
            }
        }
        APSharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // The key is fixed, so each save replaces the previous entry; an empty value is stored
            // under the key rather than removed.
            preferences.putString("KEY_TLV_QUERY_RESULT", cacheValue);
            preferences.apply();
        }
    }

    public static TransitTlvQueryResult getCache() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "548", new Class[0], TransitTlvQueryResult.class);
            if (proxy.isSupported) {
                return (TransitTlvQueryResult) proxy.result;
            }
        }
        APSharedPreferences preferences = getPreferences();
        TransitTlvQueryResult transitTlvQueryResult = null;
        if (preferences != null) {
            // A missing key and the empty string written for a null result both skip decoding and
            // lead to a null return.
            String cacheValue = preferences.getString("KEY_TLV_QUERY_RESULT", "");
            if (!TextUtils.isEmpty(cacheValue)) {
                try {
                    cacheValue = TaobaoSecurityEncryptor.decrypt(AlipayApplication.getInstance().getApplicationContext(), cacheValue);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("TicketTypeListCache", "getCache: decrypt error.", e);
                }
                try {
                    // Parsing is attempted even after a failed decrypt, on the stored text as it
                    // stands; if parsing throws as well, null is returned.
                    transitTlvQueryResult = JSONObject.parseObject(cacheValue, TransitTlvQueryResult.class);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("TicketTypeListCache", "getCache: parse TransitTlvQueryResult from cache error:", e);
                }
            }
        }
        return transitTlvQueryResult;
    }

    private static APSharedPreferences getPreferences() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "549", new Class[0], APSharedPreferences.class);
            if (proxy.isSupported) {
                return (APSharedPreferences) proxy.result;
            }
        }
        // Both cache methods open the store through here, so reads and writes use the same named
        // file with the application context; callers still null-check the result.
        return SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getApplicationContext(), "tvl_query_result");
    }
}

/*
 * Keeps one "signed" string per logged-in user in a private SharedPreferences file named after
 * that user's id. getSigned, setSigned and clearSigned all go through getPreferences. So while no
 * user is logged in, getSigned returns null and the two writers do nothing. Writes use apply,
 * which updates the in-memory copy at once and writes to disk in the background.
 */
package com.alipay.wallethk.buscode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
public class BuscodeBizUtil {
    // Hot-patch hook: when set, a patch may replace a method's body.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when there is no user or the key was never written, and "" after clearSigned
     * has run.
     */
    public static String getSigned() {
        String signed = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "648", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            signed = preferences.getString("signed", null);
        }
        return signed;
    }

    public static void setSigned(String signed) {
        // When the patch reports isSupported, the patch has done the work and nothing is stored
        // here.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{signed}, null, changeQuickRedirect, true, "649", new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putString("signed", signed).apply();
        }
    }

    /**
     * Writes "" instead of removing the key, and only when the key already exists. So a user who
     * never signed still reads null from getSigned, while a cleared user reads "".
     */
    public static void clearSigned() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "650", new Class[0], void.class).isSupported) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null && preferences.contains("signed")) {
            preferences.edit().putString("signed", "").apply();
        }
    }

    /**
     * Preferences of the current user, named after the user id; null when there is no user.
     */
    @Nullable
    private static SharedPreferences getPreferences() {
        SharedPreferences preferences = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "651", new Class[0], SharedPreferences.class);
            if (result.isSupported) {
                return (SharedPreferences) result.result;
            }
        }
        Context applicationContext = AlipayApplication.getInstance().getApplicationContext();
        // The result of findServiceByInterface is used without a check; the annotation below only
        // silences the IDE warning about it.
        AuthService authService = AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        //noinspection ConstantConditions
        UserInfo userInfo = authService.getUserInfo();
        // A null UserInfo means no logged-in user, which leaves preferences null; every caller
        // checks for that.
        if (userInfo != null) {
            // For a user id of 12345 the file is "12345_buscode", so each user gets a separate
            // store and one user never sees another's value.
            preferences = applicationContext.getSharedPreferences(userInfo.getUserId() + "_buscode", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}

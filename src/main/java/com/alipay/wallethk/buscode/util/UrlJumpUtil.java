/*
 * Sends a URL to the app's URL router, turning a relative path into an absolute one by prefixing
 * the wallet domain read from server settings. jumpToUrl passes http and https URLs through
 * unchanged and joins anything else to the prefix from getUrlPrefix, which makes sure the prefix
 * ends in a separator. If the URL is null or no domain is available, nothing is routed.
 */
package com.alipay.wallethk.buscode.util;

import android.content.Context;
import android.webkit.URLUtil;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.helper.ReadSettingServerUrl;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

/**
 * [Jump to url]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class UrlJumpUtil {
    /** Hot patch redirect */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "UrlJumpUtil";

    /**
     * [Jump to page]
     *
     * @param context context
     * @param url absolute or relative url
     */
    public static void jumpToUrl(Context context, String url) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, "771",
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (url == null) {
            return;
        }
        String jumpUrl = url;
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            LoggerFactory.getTraceLogger().debug(TAG, String.format("Jump to page, absolute url='%s'", url));
        } else {
            String urlPrefix = getUrlPrefix(context);
            if (urlPrefix != null) {
                jumpUrl = urlPrefix + (url.startsWith(File.separator) ? url.substring(1) : url);
                LoggerFactory.getTraceLogger().debug(TAG, String.format("Jump to page, relative url='%s'", jumpUrl));
            } else {
                // A relative path can't be resolved without a domain, so the jump is skipped
                // without any log.
                jumpUrl = null;
            }
        }
        if (jumpUrl != null) {
            UrlRouterUtil.jumpTo(jumpUrl);
        }
    }

    /**
     * [Get url prefix]
     *
     * @param context context
     * @return url prefix
     */
    private static String getUrlPrefix(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "770",
                    new Class[]{Context.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String base = ReadSettingServerUrl.getWalletHKDomain(context);
        if (base != null && !base.endsWith(File.separator)) {
            base += File.separator;
        }
        return base;
    }

}

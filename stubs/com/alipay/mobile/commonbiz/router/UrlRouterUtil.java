// Stand-in for the host's URL router: the host opens the page; here the address is logged under
// the tag "UrlRouter".
package com.alipay.mobile.commonbiz.router;

import android.util.Log;

public final class UrlRouterUtil {
    private UrlRouterUtil() {
    }

    public static void jumpTo(String url) {
        Log.i("UrlRouter", "open " + url);
    }
}

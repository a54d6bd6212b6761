// Stand-in for the host's H5 page opener: the host opens the page; here the address is logged under the tag "UrlRouter".
package com.alipay.mobile.beehive.util;

import android.util.Log;

public final class JumpUtil {
    private JumpUtil() {
    }

    public static void jumpToH5(String appId, String url, String title) {
        Log.i("UrlRouter", "open " + url);
    }
}

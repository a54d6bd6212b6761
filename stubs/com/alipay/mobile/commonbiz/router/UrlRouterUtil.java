// Stand-in for the host's URL router: every address is logged under the tag "UrlRouter"; a
// platformapi/startApp address of an app the framework has registered starts that app with the
// address's query as its params, as the host does. Other addresses (web pages, other bundles' apps)
// are only logged.
package com.alipay.mobile.commonbiz.router;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

public final class UrlRouterUtil {
    private UrlRouterUtil() {
    }

    public static void jumpTo(String url) {
        Log.i("UrlRouter", "open " + url);
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical() || !"platformapi".equals(uri.getHost()) || !"/startApp".equals(uri.getPath())) {
            return;
        }
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        String appId = uri.getQueryParameter("appId");
        if (context.isRegistered(appId)) {
            Bundle params = new Bundle();
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
            context.startApp(null, appId, params);
        }
    }
}

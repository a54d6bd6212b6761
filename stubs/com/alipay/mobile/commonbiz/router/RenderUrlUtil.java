// Stand-in for the host's web-page address builder: the page path on the wallet's render server
// (the first path; the second is another environment's).
package com.alipay.mobile.commonbiz.router;

import android.content.Context;

public final class RenderUrlUtil {
    private RenderUrlUtil() {
    }

    public static String getRenderUrl(Context context, String path, String otherEnvironmentPath) {
        return "https://render.wallet.example/p/" + path;
    }
}

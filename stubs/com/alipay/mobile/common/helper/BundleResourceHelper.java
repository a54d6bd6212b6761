// Stand-in for the host's bundle resource lookup: every bundle's resources are the application's.
package com.alipay.mobile.common.helper;

import android.content.res.Resources;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class BundleResourceHelper {
    public static Resources getBundleResource(String bundleName) {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getResources();
    }
}

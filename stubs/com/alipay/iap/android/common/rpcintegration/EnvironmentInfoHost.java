// Stand-in for the iap common environment host: describes this device and app.
package com.alipay.iap.android.common.rpcintegration;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class EnvironmentInfoHost {
    public static EnvironmentInfo getEnvironmentInfo(Context context) throws Exception {
        EnvironmentInfo info = new EnvironmentInfo();
        info.osType = "Android";
        info.osVersion = Build.VERSION.RELEASE;
        info.terminalType = Build.MODEL;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.appVersion = packageInfo.versionName;
        info.clientKey = context.getPackageName();
        return info;
    }
}

// Stand-in for the wallet UI library's DensityUtil: dp to pixel conversion.
package com.alipay.mobile.antui.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

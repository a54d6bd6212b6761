// Stand-in for the on-site pay module's helpers: a balance title loses its trailing bracketed amount ("Balance (HK$12.30)" -> "Balance").
package com.alipay.mobile.onsitepaystatic;

public final class OspCommonUtils {
    private OspCommonUtils() {
    }

    public static String trimBalanceValue(String title) {
        if (title == null) {
            return null;
        }
        int open = title.lastIndexOf('(');
        if (open > 0 && title.trim().endsWith(")")) {
            return title.substring(0, open).trim();
        }
        return title;
    }
}

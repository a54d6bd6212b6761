// Stand-in for the host's language setting: 4 for Chinese, 1 for English, from the default locale.
package com.alipay.mobile.framework.locale;

import java.util.Locale;

public class LocaleHelper {
    private static final LocaleHelper INSTANCE = new LocaleHelper();

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public int getCurrentLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? 4 : 1;
    }
}

// Stand-in for the wallet's language setting: English unless the default locale is Chinese.
package hk.landelor.wallet.language;

import java.util.Locale;

public class LanguageUtil {
    private static final LanguageUtil INSTANCE = new LanguageUtil();

    public static LanguageUtil getInstance() {
        return INSTANCE;
    }

    public boolean isAlipayHKEnglish() {
        return !"zh".equals(Locale.getDefault().getLanguage());
    }
}

// Stand-in for the host's server address settings: the wallet's web domain.
package com.alipay.mobile.common.helper;

import android.content.Context;

public final class ReadSettingServerUrl {
    private ReadSettingServerUrl() {
    }

    public static String getWalletHKDomain(Context context) {
        return "https://wallet.example/";
    }
}

// Stand-in for the host's server-address settings: the wallet's web domain, a developer may override it
// in the app's "server_url" preferences (key "walletHKDomain").
package com.alipay.mobile.common.helper;

import android.content.Context;

public class ReadSettingServerUrl {
    public static String getWalletHKDomain(Context context) {
        return context.getSharedPreferences("server_url", Context.MODE_PRIVATE).getString("walletHKDomain", "https://wallet.example/");
    }
}

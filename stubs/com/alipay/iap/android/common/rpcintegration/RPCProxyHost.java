// Stand-in for the iap common RPC host: a facade's proxy is the server replacement's side of it.
package com.alipay.iap.android.common.rpcintegration;

import walletserver.WalletServer;

public class RPCProxyHost {
    public static <T> T getInterfaceProxy(Class<T> facadeClass) {
        return WalletServer.get().facade(facadeClass);
    }
}

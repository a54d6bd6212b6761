// Stand-in for the host's RPC service: a facade's proxy is the server replacement's side of it.
package com.alipay.mobile.framework.service.common;

import walletserver.WalletServer;

public class RpcService {
    public <T> T getRpcProxy(Class<T> facadeClass) {
        return WalletServer.get().facade(facadeClass);
    }
}

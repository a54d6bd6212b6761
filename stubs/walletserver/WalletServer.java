// Stand-in for the wallet's server, the small working replacement behind the RPC facades: it keeps
// one account per user. A run or test may set an account's state, or make every call fail.
package walletserver;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class WalletServer {
    private static final WalletServer INSTANCE = new WalletServer();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Class<?>, Object> facades = new HashMap<>();
    /** When set, each facade call answers this error code instead of doing its work. */
    public volatile String failure;

    public static WalletServer get() {
        return INSTANCE;
    }

    public synchronized Account account(String userId) {
        return accounts.computeIfAbsent(userId, Account::new);
    }

    /** The account of the user the host has logged in (the caller of a facade), or null. */
    public Account caller() {
        AuthService auth = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        UserInfo user = auth.getUserInfo();
        return user == null ? null : account(user.getUserId());
    }

    /** The server's side of a facade: the class walletserver.<SimpleName>Impl, one per facade. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T facade(Class<T> facadeClass) {
        return (T) facades.computeIfAbsent(facadeClass, c -> {
            try {
                return Class.forName("walletserver." + c.getSimpleName() + "Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("the server has no " + c.getName(), e);
            }
        });
    }

    /** Forgets every account and any failure. */
    public synchronized void reset() {
        accounts.clear();
        failure = null;
    }
}

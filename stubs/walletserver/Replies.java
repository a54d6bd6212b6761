// Part of the wallet server stand-in: how each facade call is served on the caller's account.
package walletserver;

import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;

final class Replies {
    interface Work<R> {
        void on(Account account, R result);
    }

    /**
     * Does the work on the logged-in user's account and answers success, unless the server is set to
     * fail, nobody is logged in, or the work refused.
     */
    static <R extends WalletBaseResult> R serve(R result, Work<R> work) {
        WalletServer server = WalletServer.get();
        String failure = server.failure;
        if (failure != null) {
            return refuse(result, failure, "The server could not handle the request (" + failure + ")");
        }
        Account account = server.caller();
        if (account == null) {
            return refuse(result, "USER_NOT_LOGIN", "No user is logged in");
        }
        synchronized (account) {
            work.on(account, result);
        }
        result.success = result.errorCode == null;
        return result;
    }

    static <R extends WalletBaseResult> R refuse(R result, String errorCode, String message) {
        result.success = false;
        result.errorCode = errorCode;
        result.errorReason = message;
        return result;
    }
}

// Stand-in for the wallet's shared RPC helper: looks the facade up, runs the request off the main
// thread and reports success, failure (with its error data) and the end on the main thread.
package hk.landelor.wallet.rpc;

import com.alipay.iap.android.common.errorcode.IAPAECodeEncoding;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;
import com.alipay.mobile.beehive.rpc.BaseRpcResultProcessor;
import com.alipay.mobile.beehive.rpc.RpcRunConfig;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.beehive.rpc.RpcSubscriber;
import com.alipay.mobile.beehive.rpc.RpcTask;
import com.alipay.mobile.beehive.rpc.RpcUtil;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.rpc.RpcErrorCodeMappingUtil;

public class RpcHelper {
    public interface Callback<R> {
        void onSuccess(R result);

        void onFailed(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow);

        void onFinished();
    }

    public interface RpcFunction<F, R> {
        R doRequest(F facade);

        Class<F> getFacadeCls();
    }

    public static <F, R extends WalletBaseResult> void runRequest(final RpcFunction<F, R> function, final Callback<R> callback) {
        RpcRunner.runWithProcessor(new RpcRunConfig(), params -> {
            RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
            return function.doRequest(rpcService.getRpcProxy(function.getFacadeCls()));
        }, new RpcSubscriber<R>() {
            @Override
            public void onSuccess(R result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(R result) {
                String code = result == null ? IAPAECodeEncoding.IAP_RPC_SERVER_ERROR : result.errorCode;
                String reason = result == null ? "empty result" : result.errorReason;
                callback.onFailed(new IAPError(code, reason), result == null ? new ErrorInteractionModel("", reason, "", "")
                        : new ErrorInteractionModel(result.errorPageType, reason, result.errorPageUrl, result.alertProperties), false);
            }

            @Override
            public void onException(Exception e, RpcTask task) {
                String code = e instanceof RpcException ? RpcErrorCodeMappingUtil.getErrorCode(((RpcException) e).getCode())
                        : IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR;
                callback.onFailed(new IAPError(code, e.getMessage()), new ErrorInteractionModel("", e.getMessage(), "", ""),
                        RpcUtil.isOverflowException(e));
            }

            @Override
            public void onFinishEnd() {
                callback.onFinished();
            }
        }, new BaseRpcResultProcessor<R>() {
            @Override
            public boolean isSuccess(R result) {
                return result != null && result.success;
            }
        });
    }
}

package com.alipay.wallethk.buscode.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPAECodeEncoding;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.base.WalletBaseResult;
import com.alipay.imobilewallet.common.facade.sign.UserSignFacade;
import com.alipay.imobilewallet.common.facade.transit.TransitCodeFacade;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.BaseRpcResultProcessor;
import com.alipay.mobile.beehive.rpc.RpcRunConfig;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.beehive.rpc.RpcSubscriber;
import com.alipay.mobile.beehive.rpc.RpcTask;
import com.alipay.mobile.beehive.rpc.RpcUtil;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.rpc.RpcErrorCodeMappingUtil;
import com.alipay.wallethk.buscode.R;

/**
 * [RPC Helper]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class RpcHelper {
    /** Hot patch redirect */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Config of RPC request */
    private static final RpcRunConfig runConfig = new RpcRunConfig();

    static {
        // With this mode, overflow exceptions are reported to the subscriber as well as other
        // errors, which is why the callback receives an isOverflow flag.
        runConfig.exceptionMode = "exception_only_overflow";
    }

    /**
     * [RPC Callback]
     *
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface Callback<T> {
        /**
         * [Callback after successful return]
         *
         * @param result result
         */
        void onSuccess(T result);

        /**
         * [Callback after failing]
         *
         * @param errorModel error model
         * @param interactionModel error interaction model
         * @param isOverflow is overflow exception
         */
        void onError(IAPError errorModel, ErrorInteractionModel interactionModel, boolean isOverflow);

        /**
         * [Callback after finishing, failing or successful]
         */
        void onFinish();
    }

    /**
     * [Get UserSignFacade]
     *
     * @return UserSignFacade
     */
    static UserSignFacade getUserSignFacade() {
        // When a hot patch is installed and claims this method, its result replaces the body
        // below. Every method in this file starts with the same guard.
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "730", new Class[0],
                    UserSignFacade.class);
            if (result.isSupported) {
                return (UserSignFacade) result.result;
            }
        }
        // The facade is a proxy obtained from the framework RpcService. Each call looks the
        // service up again rather than caching the proxy.
        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        return rpcService.getRpcProxy(UserSignFacade.class);
    }

    /**
     * [Get TransitCodeFacade]
     *
     * @return TransitCodeFacade
     */
    static TransitCodeFacade getTransitCodeFacade() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "731", new Class[0],
                    TransitCodeFacade.class);
            if (result.isSupported) {
                return (TransitCodeFacade) result.result;
            }
        }
        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        return rpcService.getRpcProxy(TransitCodeFacade.class);
    }

    /**
     * [Run RPC request with callback]
     *
     * @param argv request argument
     * @param runnable rpc runnable
     * @param callback callback
     */
    static <T, R extends WalletBaseResult> void runWithCallback(T argv, RpcRunnable<R> runnable, final Callback<R> callback) {
        // A supported patch fully replaces the request, so neither the subscriber nor the callback
        // is created or invoked.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{argv, runnable, callback}, null, changeQuickRedirect, true, "732",
                new Class[]{Object.class, RpcRunnable.class, Callback.class}, void.class).isSupported) {
            return;
        }
        // The Subscriber defines how to handle the response of the Rpc method: either returns by onSuccess or onFail.
        RpcSubscriber subscriber = new RpcSubscriber<R>() {
            // The anonymous subscriber has its own redirect field, so its four callbacks can be
            // patched apart from the outer helper.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(R result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "740",
                        new Class[]{WalletBaseResult.class}, void.class).isSupported) {
                    return;
                }
                // Only results that the processor below judged successful reach this point, so
                // result is never null here.
                callback.onSuccess(result);
            }

            @Override
            public final void onFail(R result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "741",
                        new Class[]{WalletBaseResult.class}, void.class).isSupported) {
                    return;
                }
                // A failed result carries its own error code, page type, page url and alert
                // properties. These are passed through unchanged, and the failure is never
                // reported as an overflow. No result at all is reported as a system error.
                if (result == null) {
                    showFailAlert(IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR, getSystemErrorTip(), "", "", "", callback);
                    return;
                }
                showFailAlert(result.errorCode, result.errorReason, result.errorPageType, result.errorPageUrl, result.alertProperties, callback);
            }

            @Override
            public final void onException(Exception e, RpcTask rpcTask) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{e, rpcTask}, this, changeQuickRedirect, false, "742",
                        new Class[]{Exception.class, RpcTask.class}, void.class).isSupported) {
                    return;
                }
                // Exceptions are kept separate from business failures. They have no
                // server-supplied page data, so only a message derived from the exception is
                // reported.
                showExceptionTip(e, callback);
            }

            @Override
            public final void onFinishEnd() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "743",
                        new Class[0], void.class).isSupported) {
                    return;
                }
                // The superclass finish handling runs before the caller's onFinish. That way the
                // caller sees onFinish last, after onSuccess or onError.
                super.onFinishEnd();
                callback.onFinish();
            }
        };

        // This decides whether onSuccess or onFail is called. A null result counts as failure, and
        // so does any result whose success flag is false.
        BaseRpcResultProcessor processor = new BaseRpcResultProcessor<R>() {
            @Override public boolean isSuccess(R result) {
                // The null check keeps onSuccess from ever receiving null.
                return result != null && result.success;
            }
        };

        // The shared static runConfig is used for every request, so changing its fields affects
        // all callers of this helper.
        RpcRunner.runWithProcessor(runConfig, runnable, subscriber, processor, argv);
    }

    /**
     * [Report the RPC failure to the callback]
     *
     * @param errorCode error code
     * @param errorMessage error message
     * @param errorType error page type
     * @param action error page url
     * @param alertContext alert properties
     * @param callback Callback
     */
    private static void showFailAlert(String errorCode, String errorMessage, String errorType, String action, String alertContext, Callback callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, errorType, action, alertContext, callback}, null, changeQuickRedirect, true, "733",
                new Class[]{String.class, String.class, String.class, String.class, String.class, Callback.class},
                void.class).isSupported) {
            return;
        }
        // The error message is used both in the IAPError and as the interaction model's message.
        // isOverflow is always false for business failures.
        callback.onError(new IAPError(errorCode, errorMessage), new ErrorInteractionModel(errorType, errorMessage, action, alertContext), false);
    }

    /**
     * [Translate the exception into a system, network or data error and report it to the callback]
     *
     * @param e exception
     * @param callback Callback
     */
    private static void showExceptionTip(Exception e, Callback callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{e, callback}, null, changeQuickRedirect, true, "734",
                new Class[]{Exception.class, Callback.class}, void.class).isSupported) {
            return;
        }
        IAPError tip = getIAPErrorByException(e);
        // Exception errors have no page type, url or alert properties, so those are empty strings.
        // Only the message from the translated error is kept.
        callback.onError(tip, new ErrorInteractionModel("", tip.errorMessage, "", ""), RpcUtil.isOverflowException(e));
    }

    /**
     * [Get error by exception]
     *
     * @param e exception
     * @return error
     */
    private static IAPError getIAPErrorByException(Exception e) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, "735",
                    new Class[]{Exception.class}, IAPError.class);
            if (result.isSupported) {
                return (IAPError) result.result;
            }
        }
        // Default system error
        IAPError error = new IAPError(IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR, getSystemErrorTip());
        // Data parse error or network error
        if (e instanceof RpcException) {
            // Only RpcException carries a code. Any other exception keeps the default system error
            // code and the system tip.
            int code = ((RpcException)e).getCode();
            error.errorCode = RpcErrorCodeMappingUtil.getErrorCode(code);
            // Only the data-parse code gets the data tip. Every other mapped RPC code is shown to
            // the user as a network problem.
            error.errorMessage = TextUtils.equals(error.errorCode, IAPAECodeEncoding.IAP_RPC_DATA_PARSE_FAILED_ERROR) ?
                                 getDataErrorTip() : getNetworkErrorTip();
        }
        return error;
    }

    /**
     * Get string for system error
     *
     * @return System error
     */
    public static String getSystemErrorTip() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "736", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return getString(R.string.error_tip_system);
    }

    /**
     * Get string for network issue
     *
     * @return Network error
     */
    public static String getNetworkErrorTip() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "737", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return getString(R.string.error_tip_network);
    }

    /**
     * Get string for data parse error
     *
     * @return Data error
     */
    private static String getDataErrorTip() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "738", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return getString(R.string.error_tip_data);
    }

    /**
     * Get string from BundleResource
     *
     * @param stringID string resource id
     * @return string
     */
    private static String getString(@StringRes int stringID) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{stringID}, null, changeQuickRedirect, true, "739", new Class[]{int.class},
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Strings are read from this bundle's resources by bundle name, not from the caller's
        // context. The id must therefore belong to this bundle.
        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", stringID);
    }
}

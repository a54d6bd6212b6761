/*
 * Builds requests for the bus-code sign and transit services and hands each to runWithCallback,
 * inherited from RpcHelper, together with an RpcRunnable that makes the blocking facade call. Each
 * execute reads its request back from obj[0]. The arrear, sign-status-consult and TLV queries wrap
 * the caller's callback: they forward every event unchanged, then after onFinish report the
 * elapsed milliseconds under an RPC name through SpmHelper. userSign, updateSignStatus and
 * updateUserCustom pass the caller's callback straight through, untimed. queryTransitTripStatus
 * follows the timed pattern through the separate hk.landelor.wallet RpcHelper.
 */
package com.alipay.wallethk.buscode.util;

import android.support.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.custom.UserCustomFacade;
import com.alipay.imobilewallet.common.facade.request.UpdateUserCustomRequest;
import com.alipay.imobilewallet.common.facade.request.sign.SignStatusUpdateRequest;
import com.alipay.imobilewallet.common.facade.request.sign.UserSignRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitArrearRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitSignStatusConsultRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitTlvQueryRequest;
import com.alipay.imobilewallet.common.facade.result.UpdateUserCustomResult;
import com.alipay.imobilewallet.common.facade.result.sign.SignStatusUpdateResult;
import com.alipay.imobilewallet.common.facade.result.sign.UserSignResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearQueryResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.imobilewallet.common.facade.sign.UserSignFacade;
import com.alipay.imobilewallet.common.facade.transit.TransitCodeFacade;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipayhk.rpc.facade.transit.TransitCodeConsultApi;
import com.alipayhk.rpc.facade.transit.request.TransitTripStatusQueryRequest;
import com.alipayhk.rpc.facade.transit.result.TransitTripStatusQueryResult;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode", BundleName = "android-phone-wallethk-buscode")
public class BuscodeRpcHelper extends RpcHelper {
    // Hot-patch hook: when set, a patch may replace a method's body.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void userSign(String verifyId, String transitTicketType, final Callback<UserSignResult> callback) {
        // The argument array, the declared parameter types and the return type let a patch match
        // this signature; when the patch reports isSupported, no request is built or sent.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{verifyId, transitTicketType, callback}, null, changeQuickRedirect, true, "657",
                new Class[]{String.class, String.class, RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        UserSignRequest request = new UserSignRequest();
        // Sign scene "mini_bus" and verify scene "user_sign" are fixed; only verifyId and
        // transitTicketType come from the caller.
        request.signScene = "mini_bus";
        // Read at call time, on the caller's thread, so tokenId is "" whenever the security SDK
        // fails.
        request.tokenId = ApdidUtil.getApdidToken();
        request.verifyScene = "user_sign";
        request.verifyId = verifyId;
        request.transitTicketType = transitTicketType;
        runWithCallback(request, new RpcRunnable<UserSignResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserSignResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "664",
                            new Class[]{Object[].class}, UserSignResult.class);
                    if (result.isSupported) {
                        return (UserSignResult) result.result;
                    }
                }
                // execute gets the request object that was passed to runWithCallback as obj[0].
                // When getUserSignFacade yields no facade, it returns null instead of calling.
                UserSignRequest request = (UserSignRequest) obj[0];
                UserSignFacade facade = getUserSignFacade();
                if (facade != null) {
                    return facade.confirmSign(request);
                } else {
                    return null;
                }
            }
        }, callback);
    }

    /**
     * Same shape as userSign, but the caller supplies action, tokenId and verifyId; only the
     * "mini_bus" sign scene is fixed here.
     */
    public static void updateSignStatus(String action, String tokenId, String verifyId, final Callback<SignStatusUpdateResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{action, tokenId, verifyId, callback}, null, changeQuickRedirect, true, "658",
                new Class[]{String.class, String.class, String.class, RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        SignStatusUpdateRequest request = new SignStatusUpdateRequest();
        // Unlike userSign, tokenId is not fetched from ApdidUtil here; whatever the caller passes,
        // including null, is sent as is.
        request.signScene = "mini_bus";
        request.action = action;
        request.tokenId = tokenId;
        request.verifyId = verifyId;
        runWithCallback(request, new RpcRunnable<SignStatusUpdateResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SignStatusUpdateResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "669",
                            new Class[]{Object[].class}, SignStatusUpdateResult.class);
                    if (result.isSupported) {
                        return (SignStatusUpdateResult) result.result;
                    }
                }
                SignStatusUpdateRequest request = (SignStatusUpdateRequest) obj[0];
                // Both sign calls use getUserSignFacade, so a missing facade turns either request
                // into a null result rather than an exception.
                UserSignFacade facade = getUserSignFacade();
                if (facade != null) {
                    return facade.updateSignStatus(request);
                } else {
                    return null;
                }
            }
        }, callback);
    }

    public static void queryTransitArrear(final Callback<TransitArrearQueryResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, "659",
                new Class[]{RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        // Sent with no fields set, so the server works out the arrear from the session alone.
        TransitArrearRequest request = new TransitArrearRequest();
        RpcRunnable<TransitArrearQueryResult> runnable = new RpcRunnable<TransitArrearQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TransitArrearQueryResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "670",
                            new Class[]{Object[].class}, TransitArrearQueryResult.class);
                    if (result.isSupported) {
                        return (TransitArrearQueryResult) result.result;
                    }
                }
                TransitArrearRequest request = (TransitArrearRequest) obj[0];
                // getTransitCodeFacade may yield null, and then the runnable returns null without
                // calling.
                TransitCodeFacade facade = getTransitCodeFacade();
                if (facade != null) {
                    return facade.queryTransitArrear(request);
                } else {
                    return null;
                }
            }
        };
        // Taken just before submission and captured by the wrapper's onFinish, so the reported
        // time covers everything from submission until the finish event.
        final long startTime = System.currentTimeMillis();
        // The wrapper adds only the timing report; success and error pass to the caller's callback
        // with the same arguments.
        runWithCallback(request, runnable, new Callback<TransitArrearQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(TransitArrearQueryResult result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "671",
                        new Class[]{TransitArrearQueryResult.class}, void.class).isSupported) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow) {
                // The boolean goes into the patch argument array as byte 1 for true or 0 for
                // false, while the declared type stays boolean.class.
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{error, interactionModel, isOverflow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                        "672", new Class[]{IAPError.class, ErrorInteractionModel.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                callback.onError(error, interactionModel, isOverflow);
            }

            @Override
            public void onFinish() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "673", new Class[0], void.class).isSupported) {
                    return;
                }
                // The caller's onFinish runs first, so an exception thrown there skips the timing
                // report.
                callback.onFinish();
                // Sent as a decimal string of milliseconds: a start of 10000 and a finish at 10420
                // give "420".
                SpmHelper.exposeRpcInfo(AlipayApplication.getInstance().getApplicationContext(), "transit.arrear.query", Long.toString(System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Same wrapped and timed flow as queryTransitArrear, with an empty
     * TransitSignStatusConsultRequest and the report name "transit.sign.status.consult".
     */
    public static void consultTransitSignStatus(final Callback<TransitSignStatusConsultResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, "660",
                new Class[]{RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        TransitSignStatusConsultRequest request = new TransitSignStatusConsultRequest();
        RpcRunnable<TransitSignStatusConsultResult> runnable = new RpcRunnable<TransitSignStatusConsultResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TransitSignStatusConsultResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "674",
                            new Class[]{Object[].class}, TransitSignStatusConsultResult.class);
                    if (result.isSupported) {
                        return (TransitSignStatusConsultResult) result.result;
                    }
                }
                TransitSignStatusConsultRequest request = (TransitSignStatusConsultRequest) obj[0];
                // Shares getTransitCodeFacade with the arrear query, so both behave the same when
                // no facade is available.
                TransitCodeFacade facade = getTransitCodeFacade();
                if (facade != null) {
                    return facade.transitSignStatusConsult(request);
                } else {
                    return null;
                }
            }
        };
        // Each call keeps its own start time in a local captured by its own wrapper, so
        // overlapping consults are timed independently.
        final long startTime = System.currentTimeMillis();
        runWithCallback(request, runnable, new Callback<TransitSignStatusConsultResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(TransitSignStatusConsultResult result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "675",
                        new Class[]{TransitSignStatusConsultResult.class}, void.class).isSupported) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{error, interactionModel, isOverflow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                        "676", new Class[]{IAPError.class, ErrorInteractionModel.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // Error details and the overflow flag pass through untouched; this wrapper neither
                // logs nor reports errors itself.
                callback.onError(error, interactionModel, isOverflow);
            }

            @Override
            public void onFinish() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "677", new Class[0], void.class).isSupported) {
                    return;
                }
                // Same order as the arrear query: forward first, then report under this method's
                // name.
                callback.onFinish();
                SpmHelper.exposeRpcInfo(AlipayApplication.getInstance().getApplicationContext(), "transit.sign.status.consult", Long.toString(System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Sends customKey and customValue exactly as given, with no check for null or empty values,
     * and passes the caller's callback through untimed.
     */
    public static void updateUserCustom(String customKey, String customValue, final Callback<UpdateUserCustomResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{customKey, customValue, callback}, null, changeQuickRedirect, true, "661",
                new Class[]{String.class, String.class, RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        UpdateUserCustomRequest request = new UpdateUserCustomRequest();
        request.customKey = customKey;
        request.customValue = customValue;
        runWithCallback(request, new RpcRunnable<UpdateUserCustomResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UpdateUserCustomResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "678",
                            new Class[]{Object[].class}, UpdateUserCustomResult.class);
                    if (result.isSupported) {
                        return (UpdateUserCustomResult) result.result;
                    }
                }
                UpdateUserCustomRequest request = (UpdateUserCustomRequest) obj[0];
                // Looks up RpcService and asks it for a UserCustomFacade proxy on every execution
                // instead of using a shared facade getter.
                RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                UserCustomFacade userCustomFacade = rpcService.getRpcProxy(UserCustomFacade.class);
                return userCustomFacade.updateUserCustom(request);
            }
        }, callback);
    }

    /**
     * Sets tag on the request; the query is timed and reported as "transit.tlv.query".
     */
    public static void queryTransitTlv(final String tag, final Callback<TransitTlvQueryResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{tag, callback}, null, changeQuickRedirect, true, "662",
                new Class[]{String.class, RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        TransitTlvQueryRequest request = new TransitTlvQueryRequest();
        // tag is copied into the request before submission; execute reads it back from obj[0], not
        // from the captured parameter.
        request.tag = tag;
        RpcRunnable<TransitTlvQueryResult> runnable = new RpcRunnable<TransitTlvQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TransitTlvQueryResult execute(Object... obj) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "679",
                            new Class[]{Object[].class}, TransitTlvQueryResult.class);
                    if (result.isSupported) {
                        return (TransitTlvQueryResult) result.result;
                    }
                }
                TransitTlvQueryRequest request = (TransitTlvQueryRequest) obj[0];
                // Like updateUserCustom, no null check on the service or proxy; failures surface
                // as exceptions inside the request.
                RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                TransitCodeFacade transitCodeFacade = rpcService.getRpcProxy(TransitCodeFacade.class);
                return transitCodeFacade.queryTransitTlv(request);
            }
        };
        final long startTime = System.currentTimeMillis();
        // The same forwarding wrapper as the other timed queries, spelled with the qualified
        // RpcHelper.Callback type.
        runWithCallback(request, runnable, new RpcHelper.Callback<TransitTlvQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(TransitTlvQueryResult result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "680",
                        new Class[]{TransitTlvQueryResult.class}, void.class).isSupported) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{error, interactionModel, isOverflow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                        "681", new Class[]{IAPError.class, ErrorInteractionModel.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                callback.onError(error, interactionModel, isOverflow);
            }

            @Override
            public void onFinish() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "682", new Class[0], void.class).isSupported) {
                    return;
                }
                callback.onFinish();
                // Reported after the caller's onFinish, measured from the start time taken just
                // before submission.
                SpmHelper.exposeRpcInfo(AlipayApplication.getInstance().getApplicationContext(), "transit.tlv.query", Long.toString(System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Uses the separate hk.landelor.wallet RpcHelper, whose callback methods are onFailed and
     * onFinished rather than onError and onFinish.
     */
    public static void queryTransitTripStatus(final hk.landelor.wallet.rpc.RpcHelper.Callback<TransitTripStatusQueryResult> callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, "663",
                new Class[]{hk.landelor.wallet.rpc.RpcHelper.Callback.class}, void.class).isSupported) {
            return;
        }
        // getFacadeCls names TransitCodeConsultApi, the type that doRequest receives as its
        // non-null argument. Unlike the other methods, the request is built inside doRequest with
        // no fields set, so each execution sends a fresh, empty query.
        hk.landelor.wallet.rpc.RpcHelper.RpcFunction<TransitCodeConsultApi, TransitTripStatusQueryResult> function = new hk.landelor.wallet.rpc.RpcHelper.RpcFunction<TransitCodeConsultApi, TransitTripStatusQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TransitTripStatusQueryResult doRequest(@NonNull TransitCodeConsultApi transitCodeConsultApi) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{transitCodeConsultApi}, this, changeQuickRedirect, false, "665",
                            new Class[]{TransitCodeConsultApi.class}, TransitTripStatusQueryResult.class);
                    if (result.isSupported) {
                        return (TransitTripStatusQueryResult) result.result;
                    }
                }
                TransitTripStatusQueryRequest request = new TransitTripStatusQueryRequest();
                return transitCodeConsultApi.transitTripStatusQuery(request);
            }

            @Override
            public Class<TransitCodeConsultApi> getFacadeCls() {
                return TransitCodeConsultApi.class;
            }
        };

        // Timed the same way as the other queries and reported as
        // "user.transit.trip.status.query".
        final long startTime = System.currentTimeMillis();
        // Events map one to one: onSuccess, onFailed and onFinished each go to the same-named
        // method of the caller's callback.
        hk.landelor.wallet.rpc.RpcHelper.runRequest(function, new hk.landelor.wallet.rpc.RpcHelper.Callback<TransitTripStatusQueryResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(TransitTripStatusQueryResult result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "666",
                        new Class[]{TransitTripStatusQueryResult.class}, void.class).isSupported) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow) {
                // As in the other wrappers, isOverflow travels to the patch as byte 1 or 0.
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{error, interactionModel, isOverflow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                        "667", new Class[]{IAPError.class, ErrorInteractionModel.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                callback.onFailed(error, interactionModel, isOverflow);
            }

            @Override
            public void onFinished() {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "668", new Class[0], void.class).isSupported) {
                    return;
                }
                // The caller's onFinished runs before the timing report, in the same order as the
                // onFinish wrappers above.
                callback.onFinished();
                SpmHelper.exposeRpcInfo(AlipayApplication.getInstance().getApplicationContext(), "user.transit.trip.status.query", Long.toString(System.currentTimeMillis() - startTime));
            }
        });
    }
}

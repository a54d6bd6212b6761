package com.alipay.wallethk.buscode.util;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * [UC report with encapsulation]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SpmHelper {
    /** Hot patch redirect */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These per-instance timing fields are not read or written anywhere in this class. Callers
     * manage them.
     */
    public long pageStartTime = 0;
    public long manualRefreshTime = 0;
    public String lastQrCode = "";
    public long pageEnterRealtime = 0;

    /**
     * These are static, so they are shared across all pages and instances and are not reset per
     * page.
     */
    public static long lastSuccessTime = 0;
    public static long refreshCostTime = 0;

    /**
     * [Click message]
     * @param pageObj
     * @param spm_C_D
     */
    public static void click(Object pageObj, String spm_C_D) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D}, null, changeQuickRedirect, true, "751",
                new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        // All tracking in this class is tagged with the same biz code "alipayhkapp".
        SpmTracker.click(pageObj, spm_C_D, "alipayhkapp");
    }

    /**
     * [Click message with params]
     * @param pageObj
     * @param spm_C_D
     * @param params
     */
    public static void clickWithParams(Object pageObj, String spm_C_D, Map<String, String> params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D, params}, null, changeQuickRedirect, true, "752",
                new Class[]{Object.class, String.class, Map.class}, void.class).isSupported) {
            return;
        }
        SpmTracker.click(pageObj, spm_C_D, "alipayhkapp", params);
    }

    /**
     * [Expose message]
     * @param pageObj
     * @param spm_C_D
     */
    public static void expose(Object pageObj, String spm_C_D) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D}, null, changeQuickRedirect, true, "753",
                new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        SpmTracker.expose(pageObj, spm_C_D, "alipayhkapp");
    }

    /**
     * define page pv in onCreate()
     * @param pageObj
     * @param spm_C_D
     */
    public static void onPageCreate(Object pageObj, String spm_C_D) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D}, null, changeQuickRedirect, true, "754",
                new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        // The same page object and spm value must be passed through create, resume, pause and
        // destroy, so the tracker can pair the events.
        SpmTracker.onPageCreate(pageObj, spm_C_D);
    }

    /**
     * define page pv in onResume()
     * @param pageObj
     * @param spm_C_D
     */
    public static void onPageResume(Object pageObj, String spm_C_D) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D}, null, changeQuickRedirect, true, "755",
                new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        SpmTracker.onPageResume(pageObj, spm_C_D);
    }

    /**
     * define page pv in onPause()
     * @param pageObj
     * @param spm_C_D
     */
    public static void onPagePause(Object pageObj, String spm_C_D) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, spm_C_D}, null, changeQuickRedirect, true, "756",
                new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        // Unlike onPageResume, pause is reported with the biz code and no extra parameters.
        SpmTracker.onPagePause(pageObj, spm_C_D, "alipayhkapp", null);
    }

    /**
     * define page pv in onDestroy()
     * @param pageObj
     */
    public static void onPageDestroy(Object pageObj) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj}, null, changeQuickRedirect, true, "757",
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        SpmTracker.onPageDestroy(pageObj);
    }

    /**
     * Tag for offline pay, use the expose func
     * @param offline
     */
    public static void exposeOffline(String offline) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{offline}, null, changeQuickRedirect, true, "758",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The capacity of 1 fits the single parameter put below.
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("offline", offline);
        // The application context serves as the page object, so this event is not tied to any
        // particular page. The same spm id is shared by all the offline exposures below, which
        // differ only in their single parameter key.
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay cause of success, use the expose func
     * @param success
     */
    public static void exposeSuccess(String success) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{success}, null, changeQuickRedirect, true, "759",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("suc", success);
        // Same spm id as exposeOffline. Only the "suc" key tells this event apart.
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay cause of error code, use the expose func
     * @param errCode
     */
    public static void exposeErrCode(String errCode) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{errCode}, null, changeQuickRedirect, true, "760",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("errCode", errCode);
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay total render time, use the expose func
     * @param renderTime
     */
    public static void exposeRenderTime(String renderTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{renderTime}, null, changeQuickRedirect, true, "761",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("renderTime", renderTime);
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay Qrcode render time, use the expose func
     * @param hexTime
     */
    public static void exposeHexTime(String hexTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{hexTime}, null, changeQuickRedirect, true, "762",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("hexTime", hexTime);
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay during page Time, use the expose func
     * @param pageTime
     */
    public static void exposePageTime(String pageTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageTime}, null, changeQuickRedirect, true, "763",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("pageTime", pageTime);
        SpmTracker.expose(AlipayApplication.getInstance().getApplicationContext(), "a140.b6775.c74028", "alipayhkapp", paramMap);
    }

    /**
     * Tag for offline pay host and rpc_t, use the expose func on the page object
     *
     * @param pageObj, page Object
     * @param host, host address
     * @param rpcTime, rpc time
     */
    public static void exposeRpcInfo(Object pageObj, String host, String rpcTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{pageObj, host, rpcTime}, null, changeQuickRedirect, true, "764",
                new Class[]{Object.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null page is silently ignored, because this event is reported against the page rather
        // than the application context.
        if (pageObj != null) {
            Map<String, String> paramMap = new HashMap<>();
            // Both values are stored even if null, and the keys are "rpc" and "rpcT".
            paramMap.put("rpc", host);
            paramMap.put("rpcT", rpcTime);
            SpmTracker.expose(pageObj, "a140.b6775.c74028", "alipayhkapp", paramMap);
        }
    }

}

/*
 * Hands red-dot badge data from the advertisement service to listeners registered by widget id,
 * through one lazily created shared instance. Once spaceInfoCallback is given to the advertisement
 * service, it ignores every space except EASYGO_PAGE_REDDOT. It then posts a runnable to a
 * main-looper handler, and that runnable calls updateBadges. updateBadges matches each space
 * object's widgetId against the public listeners map and calls onBadgeUpdate on the match.
 * submitFeedback sends the user's behaviour on an object back to the service under the same space
 * code.
 */
package com.alipay.wallethk.buscode.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeBadge {
    public static ChangeQuickRedirect quickRedirect;

    /***
     * the holding of the class
     */
    private static BuscodeBadge instance = null;

    private BuscodeBadge() {
    }

    /**
     * get the instance of the class
     * @return
     */
    public static BuscodeBadge getInstance() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, "220", new Class[0], BuscodeBadge.class);
            if (proxyResult.isSupported) {
                return (BuscodeBadge) proxyResult.result;
            }
        }
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new BuscodeBadge();
        }
        return instance;
    }

    /**
     * listeners
     */
    public Map<String, BadgeListener> listeners = new HashMap<>();

    /**
     * the inner handler
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called on the main thread with the space object whose widgetId equals the key this listener
     * was registered under.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface BadgeListener {
        void onBadgeUpdate(SpaceObjectInfo objectInfo);
    }

    /**
     * 获取空间资源位信息,广告服务，
     */
    AdvertisementService.IAdGetSingleSpaceInfoCallBack spaceInfoCallback = new AdvertisementService.IAdGetSingleSpaceInfoCallBack() {
        public static ChangeQuickRedirect quickRedirect;

        public void onSuccess(SpaceInfo spaceInfo) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{spaceInfo}, this, quickRedirect, false, "230", new Class[]{SpaceInfo.class}, Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug("BuscodeBadge", "spaceInfo collection-onsuccess-" + spaceInfo);
                // A null SpaceInfo, or one with any other spaceCode, is dropped here and never
                // reaches the listeners.
                if (spaceInfo == null || !TextUtils.equals(spaceInfo.spaceCode, "EASYGO_PAGE_REDDOT")) {
                    return;
                }
                LoggerFactory.getTraceLogger().debug("BuscodeBadge","buscode new line getSpaceInfo:" + spaceInfo);
                // Captures the spaceInfo parameter, so the update posted later works on exactly
                // the data this callback received.
                @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
                class BadgeUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
                    public static ChangeQuickRedirect quickRedirect;

                    private void __run_stub_private() {
                        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "232", new Class[0], Void.TYPE).isSupported) {
                            updateBadges(spaceInfo);
                        }
                    }

                    public void __run_stub() {
                        __run_stub_private();
                    }

                    @Override
                    public void run() {
                        // When bit 2 of DexAOPCenter.sFlag is set and this object is exactly this
                        // class, the run goes through DexAOPEntry instead of calling the body
                        // directly.
                        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BadgeUpdateRunnable.class) {
                            DexAOPEntry.java_lang_Runnable_run_proxy(BadgeUpdateRunnable.class, this);
                            return;
                        }
                        __run_stub_private();
                    }
                }
                // Posting to the main-looper handler makes listeners run on the UI thread,
                // whatever thread delivered onSuccess.
                DexAOPEntry.hanlerPostProxy(handler,new BadgeUpdateRunnable());
            }
        }

        // A failure only logs, so listeners keep whatever badge they last received.
        public void onFail() {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "231", new Class[0], Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug("BuscodeBadge", "spaceInfo collection-onfail");
            }
        }
    };

    final AdvertisementService getAdvertisementService() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "224", new Class[0], AdvertisementService.class);
            if (proxyResult.isSupported) {
                return (AdvertisementService) proxyResult.result;
            }
        }
        // The service is looked up again on every call and is not cached, and the result may be
        // null.
        return (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
    }

    private void updateBadges(SpaceInfo spaceInfo) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{spaceInfo}, this, quickRedirect, false, "225", new Class[]{SpaceInfo.class}, Void.TYPE).isSupported) {
            // Logs the space code and list size before the null checks below.
            if (spaceInfo != null && spaceInfo.spaceObjectList != null) {
                LoggerFactory.getTraceLogger().print("BuscodeBadge", spaceInfo.spaceCode + ", list.size:" + spaceInfo.spaceObjectList.size());
            }
            if (spaceInfo == null) {
                return;
            }
            List<SpaceObjectInfo> objectInfos = spaceInfo.spaceObjectList;
            // A null or empty object list means no listener is called.
            if (objectInfos != null && !objectInfos.isEmpty()) {
                for (SpaceObjectInfo objectInfo : objectInfos) {
                    if (quickRedirect == null || !PatchProxy.proxy(new Object[]{objectInfo}, this, quickRedirect, false, "226", new Class[]{SpaceObjectInfo.class}, Void.TYPE).isSupported) {
                        // Objects with no registered key are skipped, and so are keys mapped to
                        // null. For example, with objects "a" and "b" and only "a" registered,
                        // "a"'s listener is called once and "b" is ignored.
                        if (listeners.containsKey(objectInfo.widgetId)) {
                            BadgeListener listener = listeners.get(objectInfo.widgetId);
                            if (listener != null) {
                                listener.onBadgeUpdate(objectInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void submitFeedback(String objectId, String behavior) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{objectId, behavior}, this, quickRedirect, false, "229", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            AdvertisementService service = getAdvertisementService();
            // Without the advertisement service, the feedback is dropped without any error.
            if (service != null) {
                service.userFeedback("EASYGO_PAGE_REDDOT", objectId, behavior);
            }
        }
    }
}

/*
 * Keeps the shared trip status, its update time and its source, and merges updates from RPC
 * results, from callers of updateUserData (such as "APP" or "PUSH") and from storage. Callers
 * reach the single manager through getInstance, and release() then restores the last stored
 * snapshot when trip is enabled in config. Every update funnels into updateTripStatus(TripStatus,
 * ...), which drops stale or unchanged updates, stores accepted ones only while the signing state
 * is active, and notifies observers only when loaded. RpcDataSource reports back through
 * dataCallback, and each of its results is tagged "RPC".
 */
package com.alipay.wallethk.buscode.trip;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.trip.datasource.DataSourceCallback;
import com.alipay.wallethk.buscode.trip.datasource.RpcDataSource;
import com.alipay.wallethk.buscode.userdata.BaseUserDataManager;
import com.alipay.wallethk.buscode.userdata.CustomDataHelper;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

/**
 * 行程管理器
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TripManager extends BaseUserDataManager {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Shared manager, null until the first getInstance call.
     */
    private static volatile TripManager instance = null;
    /**
     * 当前状态
     */
    private TripStatus status;
    /**
     * 最后更新时间
     */
    private long updateTime;
    /**
     * 当前状态的数据源
     */
    private String dataSource;
    /**
     * Built in the constructor with dataCallback, so each status it reports arrives in
     * updateTripStatus tagged "RPC".
     */
    public RpcDataSource rpcDataSource;
    /**
     * Persists TripInfo as JSON under the store name and key given in the constructor; it is
     * written only from updateTripStatus and read only in release().
     */
    private CustomDataHelper<TripInfo> dataHelper;
    /**
     * 状态改变回调
     */
    private DataSourceCallback dataCallback = new DataSourceCallback() {
        public static ChangeQuickRedirect redirectTarget;

        @Override
        public final void onStatusChanged(String status, long updateTime) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status, Long.valueOf(updateTime)}, this, redirectTarget, false, "602", new Class[]{String.class, Long.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Every RPC result is labelled "RPC", so it never takes the "APP" path and must be
            // strictly newer than the held updateTime to be accepted.
            updateTripStatus(status, updateTime, "RPC");
        }
    };

    /**
     * 解析状态字符串后更新
     */
    private void updateTripStatus(String status, long updateTime, String dataSource) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status, Long.valueOf(updateTime), dataSource}, this, redirectTarget, false, "595", new Class[]{String.class, Long.TYPE, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // An unknown or null status string parses to null, and updateTripStatus then ignores the
        // update.
        updateTripStatus(TripStatus.parseStatus(status), updateTime, dataSource);
    }

    @Override
    public final void processData(Object data) {
        initUserData((TripInfo) data);
    }

    private TripManager() {
        LoggerFactory.getTraceLogger().debug("TripManager", "TripManager() called");

        // Reflects config at construction time; release() reads it again.
        loaded = ConfigHelper.isTripEnable();
        rpcDataSource = new RpcDataSource(dataCallback);
        dataHelper = new CustomDataHelper<>("hk_buscode_trip_status", "KEY_CURRENT_TRIP_DATA", null,
                new CustomDataHelper.ModelConverter() {
                    public static ChangeQuickRedirect redirectTarget;

                    @Override
                    public final Object deserialize(@NonNull String payload) {
                        if (redirectTarget != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payload}, this, redirectTarget, false, "603", new Class[]{String.class}, TripInfo.class);
                            if (proxyResult.isSupported) {
                                return (TripInfo) proxyResult.result;
                            }
                        }
                        // Parses stored JSON back into a TripInfo; release() then overwrites its
                        // dataSource with "STORAGE".
                        return JSONObject.parseObject(payload, TripInfo.class);
                    }

                    @Override
                    public final String serialize(Object model) {
                        return null;
                    }

                    @Override
                    public final String serializeForStorage(Object model) {
                        return toJson((TripInfo) model);
                    }

                    private String toJson(TripInfo tripInfo) {
                        if (redirectTarget != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tripInfo}, this, redirectTarget, false, "604", new Class[]{TripInfo.class}, String.class);
                            if (proxyResult.isSupported) {
                                return (String) proxyResult.result;
                            }
                        }
                        // A snapshot without a status is stored as null rather than JSON, as is
                        // one whose serialization throws below.
                        if (tripInfo == null || tripInfo.status == null) {
                            return null;
                        }
                        try {
                            return JSONObject.toJSONString(tripInfo);
                        } catch (Exception e) {
                            LoggerFactory.getTraceLogger().error("TripManager", "saveTripInfo: tripInfo toJson error:", e);
                            return null;
                        }
                    }
                });
    }

    public static TripManager getInstance() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirectTarget, true, "593", new Class[0], TripManager.class);
            if (proxyResult.isSupported) {
                return (TripManager) proxyResult.result;
            }
        }
        // Double-checked lazy creation; the field is volatile, so the unlocked read sees a fully
        // built manager.
        if (instance == null) {
            synchronized (TripManager.class) {
                if (instance == null) {
                    instance = new TripManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    private TripStatus getStatus() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "594", new Class[0], TripStatus.class);
            if (proxyResult.isSupported) {
                return (TripStatus) proxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().debug("TripManager", "getStatus() called. status=" + status);
        return status;
    }

    /**
     * 更新
     */
    private void updateTripStatus(TripStatus tripStatus, long updateTime, String dataSource) {
        boolean shouldUpdate = true;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tripStatus, Long.valueOf(updateTime), dataSource}, this, redirectTarget, false, "596", new Class[]{TripStatus.class, Long.TYPE, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Missing or unparseable statuses are ignored without touching any state.
        if (tripStatus == null) {
            LoggerFactory.getTraceLogger().debug("TripManager", "updateTripStatus: status=null, return");
            return;
        }
        // An "APP" update skips the time check, and below it never moves updateTime; every other
        // source must be strictly newer. With a held time of 1000, an RPC update at 1000 is
        // dropped, one at 1001 passes, and an APP update at 900 passes while updateTime stays
        // 1000.
        boolean isAppManual = "APP".equals(dataSource);
        boolean isNewer = updateTime > this.updateTime;
        if (!isAppManual && !isNewer) {
            LoggerFactory.getTraceLogger().debug("TripManager", "updateTripStatus: updateTime <= mLastUpdateTime, return");
            return;
        }
        boolean isNeedTapFix = tripStatus == TripStatus.NEED_TAP_FIX;
        boolean isPush = "PUSH".equals(dataSource);
        boolean isStatusChanged = tripStatus != this.status;
        // Only a PUSH of NEED_TAP_FIX is applied again when the status is unchanged; any other
        // same-status update stops here, so observers get no repeat.
        if (!(isNeedTapFix && isPush) && !isStatusChanged) {
            shouldUpdate = false;
        }
        if (shouldUpdate) {
            LoggerFactory.getTraceLogger().debug("TripManager", "updateTripStatus() called with: status = [" + tripStatus + "], updateTime = [" + updateTime + "]");
            if (!isAppManual) {
                this.updateTime = updateTime;
            }
            // Captured before overwriting so the published snapshot carries the previous status as
            // lastStatus.
            TripStatus lastStatus = this.status;
            this.status = tripStatus;
            this.dataSource = dataSource;
            // Uses this.updateTime, which after an APP update still holds the earlier time.
            TripInfo tripInfo = new TripInfo(getStatus(), this.updateTime, this.dataSource, lastStatus);
            // A push, a tap-in or a tap-out each call resetTicketFixingAlertShowTime.
            if (isPush || tripStatus == TripStatus.TAPPED_OUT || tripStatus == TripStatus.TAPPED_IN) {
                MtrTipsUtil.resetTicketFixingAlertShowTime();
            }
            // Stored only while the signing state is active; otherwise the change lives in memory
            // only, and a later release() loads the older stored snapshot.
            if (SignStatusUtil.isActive(BuscodeBizUtil.getSigned())) {
                this.dataHelper.setValue(tripInfo, false);
            }
            // Memory and storage are updated whether or not observers are told.
            if (isLoaded()) {
                notifyObservers(tripInfo);
            }
        }
    }

    @Override
    public final void release() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "597", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Re-reads the trip config on every call before deciding whether to reload.
        loaded = ConfigHelper.isTripEnable();
        // released is inherited; the reload runs only when trip is enabled and released is false.
        if (isLoaded() && !released) {
            LoggerFactory.getTraceLogger().debug("TripManager", "init() called");
            super.release();
            dataHelper.load();
            TripInfo tripInfo = dataHelper.value;
            if (tripInfo != null) {
                // Relabels the restored snapshot so its source reads "STORAGE"; when nothing is
                // stored, initUserData(null) resets the state to null, 0 and null.
                tripInfo.dataSource = "STORAGE";
            }
            initUserData(tripInfo);
        }
    }

    @NonNull
    public final TripInfo getTripInfo() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "598", new Class[0], TripInfo.class);
            if (proxyResult.isSupported) {
                return (TripInfo) proxyResult.result;
            }
        }
        return new TripInfo(getStatus(), this.updateTime, this.dataSource);
    }

    public final void updateUserData(TripInfo tripInfo) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tripInfo}, this, redirectTarget, false, "599", new Class[]{TripInfo.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("TripManager", "updateUserData() called with: tripInfo = [" + tripInfo + "]");
        // Runs a caller's snapshot through the same checks as RPC results while keeping its own
        // dataSource, so "APP" and "PUSH" get their special handling; tripInfo must not be null.
        updateTripStatus(tripInfo.status, tripInfo.updateTime, tripInfo.dataSource);
    }

    @Override
    @Deprecated
    public final boolean isInvalid() {
        // Always reports the data as valid.
        return false;
    }

    /**
     * 初始化内部维护的状态
     */
    private void initUserData(TripInfo tripInfo) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tripInfo}, this, redirectTarget, false, "601", new Class[]{TripInfo.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("TripManager", "initUserData() called with: tripInfo = [" + tripInfo + "]");
        // Copies the fields directly, with no stale or same-status check, no storage write and no
        // observer notification.
        if (tripInfo != null) {
            this.status = tripInfo.status;
            this.updateTime = tripInfo.updateTime;
            this.dataSource = tripInfo.dataSource;
            return;
        }
        this.status = null;
        this.updateTime = 0;
        this.dataSource = null;
    }
}

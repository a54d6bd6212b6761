/*
 * Holds one trip-state snapshot: the current status, when it was last updated, where it came from,
 * and optionally the status it replaced. TripManager builds these to hand to observers and to
 * storage, and rebuilds them from stored JSON. The fields are public and mutable, so a loaded
 * snapshot can have its source relabelled after parsing.
 */
package com.alipay.wallethk.buscode.trip;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Data model class for TripManager. Represent current status.
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TripInfo {

    public static ChangeQuickRedirect redirectTarget;
    public TripStatus status;
    public long updateTime;
    public String dataSource;
    public TripStatus lastStatus;

    /**
     * Leaves every field at its default: null statuses and source, updateTime 0.
     */
    public TripInfo() {
    }

    /**
     * lastStatus stays null here, as in the snapshots getTripInfo returns.
     */
    public TripInfo(TripStatus status, long updateTime, String dataSource) {
        this(status, updateTime, dataSource, null);
    }

    public TripInfo(TripStatus status, long updateTime, String dataSource, TripStatus lastStatus) {
        this.status = status;
        this.updateTime = updateTime;
        this.dataSource = dataSource;
        this.lastStatus = lastStatus;
    }

    @Override
    public String toString() {
        // When a redirect target is set and the proxy supports the call, its string replaces the
        // text built below.
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "592", new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "TripInfo{" +
                "status= " + status +
                ", updateTime= " + updateTime +
                ", dataSource= '" + dataSource + '\'' +
                ", lastStatus= " + lastStatus +
                '}';
    }
}

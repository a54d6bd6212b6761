/*
 * Keeps the gap between the local clock and the server clock so the server's time can be worked
 * out from the local time. setServerTime computes the gap from a server timestamp and the RPC
 * round-trip cost and saves it through the storage component. getServerTime loads the saved gap on
 * first use and subtracts it from the local time.
 */
package com.alipay.plus.android.transit.component.impl;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.component.IStorageComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TimeSyncComponent extends BaseComponent implements ITimeSyncComponent {

    /**
     * Client clock minus server clock, in milliseconds. While it is null (before it is set or
     * loaded), getServerTime returns the raw local time.
     */
    private Long serverTimeGap = null;
    /**
     * Treats half the round-trip cost as one-way latency. For example, local time 10000,
     * serverTime 9000 and cost 400 give a gap of 10000 - (9000 + 200) = 800, and a later local
     * time of 12000 then reads as server time 11200.
     */
    @Override
    public void setServerTime(long serverTime, long rpcRequestCost) {
        // A non-positive server time is ignored, keeping any earlier gap.
        if (serverTime <= 0) {
            return;
        }
        long clientTimestamp = System.currentTimeMillis();
        LoggerWrapper.i("TransitCode", String.format("setServerTime = %s, currentClientTimestamp = %d, rpcRequestCost: %d", serverTime, clientTimestamp, rpcRequestCost));
        // The gap is kept in memory and saved as a decimal string, so it carries over after the
        // in-memory value is lost.
        serverTimeGap = clientTimestamp - (serverTime + rpcRequestCost/2);
        IStorageComponent storeComponent = getComponent(IStorageComponent.class);
        if (storeComponent != null) {
            LoggerWrapper.i("TransitCode", String.format("store server time gap to storage: %d", serverTimeGap));
            storeComponent.putString("k_s_t_p", String.valueOf(serverTimeGap));
        }
    }

    @Override
    public long getServerTime() {
        // Storage is read only while no gap is known; a missing or unparsable value leaves the gap
        // null, so the next call tries again.
        if (serverTimeGap == null) {
            IStorageComponent storeComponent = getComponent(IStorageComponent.class);
            if (storeComponent != null) {
                String gapStr = storeComponent.getString("k_s_t_p");
                LoggerWrapper.i("TransitCode", String.format("fetch server time gap from storage: %s", gapStr));
                if (!TextUtils.isEmpty(gapStr)) {
                    try {
                        serverTimeGap = Long.valueOf(gapStr);
                    } catch (Exception ex) {
                        LoggerWrapper.e("TransitCode", "can not parse server time gap from storage.");
                    }
                }
            }
        }
        long localTimestamp = System.currentTimeMillis();
        long result = localTimestamp;
        // Without a known gap the raw local time is returned unchanged.
        if (serverTimeGap != null) {
            result -= serverTimeGap;
        }
        LoggerWrapper.i("TransitCode", String.format("localTime = %d, timeGap = %d, serverTime = %d", localTimestamp, serverTimeGap, result));
        return result;
    }
}

/*
 * Receives a raw status name and its update time from a data source; TripManager implements it and
 * tags each result "RPC".
 */
package com.alipay.wallethk.buscode.trip.datasource;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public interface DataSourceCallback {
    void onStatusChanged(String status, long updateTime);
}

/*
 * Holds the callback that query results are delivered to, plus an inProgress flag that
 * TripStatusQueryCallback clears when a query finishes.
 */
package com.alipay.wallethk.buscode.trip.datasource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class RpcDataSource {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Package-private so TripStatusQueryCallback can forward results through it; that callback
     * checks it for null.
     */
    DataSourceCallback callback;
    public boolean inProgress = false;

    public RpcDataSource(DataSourceCallback dataSourceCallback) {
        this.callback = dataSourceCallback;
    }
}

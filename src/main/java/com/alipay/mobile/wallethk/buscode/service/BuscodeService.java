package com.alipay.mobile.wallethk.buscode.service;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.wallethk.buscode.service.callback.TransitArrearCallback;

import java.util.Map;

/**
 * What the transit-code bundle offers other bundles: trip status pushes and the arrears query.
 */
public abstract class BuscodeService extends ExternalService {
    /**
     * @param status     trip status name, e.g. "TAPPED_IN"
     * @param updateTime when the status changed, in milliseconds
     * @param extras     carries "dataSource"
     */
    public abstract void updateTripStatus(String status, long updateTime, Map<String, String> extras);

    /**
     * The answer comes through the callback: onSuccess with the arrears detail, which is empty
     * when nothing is owed, or onFailed with the error model.
     */
    public abstract void queryTransitArrear(TransitArrearCallback callback);
}

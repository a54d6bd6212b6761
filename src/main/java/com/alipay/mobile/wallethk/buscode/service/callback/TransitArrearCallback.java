/*
 * Receives the outcome of the arrears query: onSuccess gets the user's unpaid-trip detail, and
 * onFailed gets an error model instead.
 */
package com.alipay.mobile.wallethk.buscode.service.callback;

import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.wallethk.buscode.service.model.TransitArrearDetail;

/**
 * Answer of {@code BuscodeService.queryTransitArrear}.
 */
public interface TransitArrearCallback {
    void onSuccess(TransitArrearDetail detail);

    void onFailed(ErrorInteractionModel errorInteractionModel);
}

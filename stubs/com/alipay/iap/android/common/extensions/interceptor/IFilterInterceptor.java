// Stand-in for the iap common request filter: checks a request before it is sent and its result
// after; a non-null error stops the call.
package com.alipay.iap.android.common.extensions.interceptor;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface IFilterInterceptor<Request, Result> {
    IAPError beforeExecute(Request request);

    IAPError afterExecute(Result result);
}

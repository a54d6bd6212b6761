// Stand-in for the iap common list of request filters: runs them in order and stops at the first
// error.
package com.alipay.iap.android.common.extensions.utils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FilterInterceptorsList {
    private final List<IFilterInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(IFilterInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public IAPError executeBefore(Object request) {
        for (IFilterInterceptor interceptor : interceptors) {
            IAPError error = interceptor.beforeExecute(request);
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    public IAPError executeAfter(Object result) {
        for (IFilterInterceptor interceptor : interceptors) {
            IAPError error = interceptor.afterExecute(result);
            if (error != null) {
                return error;
            }
        }
        return null;
    }
}

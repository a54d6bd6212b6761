// Stand-in for the iap common async callback: the task's result, or its error.
package com.alipay.iap.android.common.task.async;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface IAPAsyncCallback<T> {
    void onSuccess(Object result);

    void onFailure(IAPError error);
}

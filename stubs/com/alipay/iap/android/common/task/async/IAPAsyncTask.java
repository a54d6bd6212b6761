// Stand-in for the iap common async task: run() works in the background; on the main thread an
// IAPError result goes to the callback's onFailure, anything else to onSuccess.
package com.alipay.iap.android.common.task.async;

import android.os.AsyncTask;
import android.util.Log;

import com.alipay.iap.android.common.errorcode.IAPError;

public abstract class IAPAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Object> {
    private final IAPAsyncCallback<?> callback;

    public IAPAsyncTask(IAPAsyncCallback<?> callback) {
        this.callback = callback;
    }

    public abstract Result run();

    @Override
    protected final Object doInBackground(Params... params) {
        try {
            return run();
        } catch (Throwable e) {
            Log.e("IAPAsyncTask", "task failed", e);
            return new IAPError("8001", String.valueOf(e));
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof IAPError) {
            callback.onFailure((IAPError) result);
        } else {
            callback.onSuccess(result);
        }
    }
}

// Stand-in for the host's identity check (a sign-in service, not rebuilt): every check passes at
// once with a fresh verify id, answered on the main thread.
package com.alipay.mobile.verifyidentity;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.MicroApplicationContext;

import java.util.Map;
import java.util.UUID;

public class VerifyIdentityHelper {
    private boolean verifying;

    public VerifyIdentityHelper(MicroApplicationContext context) {
    }

    public boolean isVerifying() {
        return verifying;
    }

    public void verify(String sceneId, String bizName, Map<String, Object> params, VerifyIdentityCallback callback) {
        verifying = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            verifying = false;
            callback.onVerifyIdentitySuccess(sceneId, null, UUID.randomUUID().toString(), null, null);
        });
    }

    public interface VerifyIdentityCallback {
        void onVerifyIdentitySuccess(String sceneCode, String verifyTokenData, String verifyId, String widgetId, Map<String, Object> additionData);

        void onVerifyIdentityFail(String sceneCode, String verifyTokenData, String code, String message, String verifyId, Map<String, Object> additionData);
    }
}

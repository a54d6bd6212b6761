/*
 * Receives the identity-verification result requested by verifyPassword. On success, it passes the
 * verify id to signBuscode, which starts the sign RPC. On failure, it picks a message and shows it
 * as a long toast, except for code "1003", which shows nothing.
 */
package com.alipay.wallethk.buscode.apply;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.verifyidentity.VerifyIdentityHelper;
import com.alipay.wallethk.buscode.util.RpcHelper;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ApplyVerifyIdentityCallback implements VerifyIdentityHelper.VerifyIdentityCallback {
    public static ChangeQuickRedirect redirect;

    final ApplyBuscodeActivity2 activity;

    ApplyVerifyIdentityCallback(ApplyBuscodeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyIdentitySuccess(String sceneCode, String verifyTokenData, String verifyId, String widgetId, Map<String, Object> additionData) {
        if (redirect == null || !PatchProxy.proxy(new Object[]{sceneCode, verifyTokenData, verifyId, widgetId, additionData}, this, redirect, false, "135", new Class[]{String.class, String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("ApplyBuscodeActivity", String.format("onVerifyIdentitySuccess: sceneId='%s, verityId='%s'", sceneCode, verifyId));
            // Only the verify id is passed on; the token data, widget id and extra data are logged
            // or ignored.
            this.activity.signBuscode(verifyId);
        }
    }

    @Override
    public void onVerifyIdentityFail(String sceneCode, String verifyTokenData, String code, String message, String verifyId, Map<String, Object> additionData) {
        if (redirect == null || !PatchProxy.proxy(new Object[]{sceneCode, verifyTokenData, code, message, verifyId, additionData}, this, redirect, false, "134", new Class[]{String.class, String.class, String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("ApplyBuscodeActivity", String.format("onVerifyIdentityFail: sceneId='%s', code='%s, message='%s'", sceneCode, code, message));
            // Code "1003" produces no toast at all.
            if ("1003".equals(code)) {
                // do nothing
            } else {
                // For "2003", the incoming message is replaced by the network error tip; any other
                // code keeps its message. If the result is empty, the system error tip is used.
                // For example, code "2003" gives the network tip, while another code with a null
                // message gives the system tip.
                if ("2003".equals(code)) {
                    message = RpcHelper.getNetworkErrorTip();
                }
                if (TextUtils.isEmpty(message)) {
                    message = RpcHelper.getSystemErrorTip();
                }
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(this.activity, 0, message, Toast.LENGTH_LONG));
            }
        }
    }
}

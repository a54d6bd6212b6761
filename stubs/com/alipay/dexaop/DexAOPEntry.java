// Stand-in for the AOP entry points: each proxy makes the call it intercepts, calling back the
// object's __xxx_stub method (the original body) or making the plain platform call.
package com.alipay.dexaop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;

import java.util.concurrent.Executor;

public final class DexAOPEntry {
    private DexAOPEntry() {
    }

    public static void android_app_Activity_onCreate_proxy(Class<?> cls, Object activity, Bundle bundle) {
        ((Activity_onCreate_androidosBundle_stub) activity).__onCreate_stub(bundle);
    }

    public static void android_app_Activity_onResume_proxy(Class<?> cls, Object activity) {
        ((Activity_onResume__stub) activity).__onResume_stub();
    }

    public static void android_app_Activity_onPause_proxy(Class<?> cls, Object activity) {
        ((Activity_onPause__stub) activity).__onPause_stub();
    }

    public static void android_app_Activity_onDestroy_proxy(Class<?> cls, Object activity) {
        ((Activity_onDestroy__stub) activity).__onDestroy_stub();
    }

    public static void android_app_Activity_onBackPressed_proxy(Class<?> cls, Object activity) {
        ((Activity_onBackPressed__stub) activity).__onBackPressed_stub();
    }

    public static void android_app_Activity_onNewIntent_proxy(Class<?> cls, Object activity, Intent intent) {
        ((Activity_onNewIntent_androidcontentIntent_stub) activity).__onNewIntent_stub(intent);
    }

    public static void java_lang_Runnable_run_proxy(Class<?> cls, Object runnable) {
        ((Runnable_run__stub) runnable).__run_stub();
    }

    public static void android_view_View_OnClickListener_onClick_proxy(Class<?> cls, Object listener, View view) {
        ((com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub) listener).__onClick_stub(view);
    }

    public static boolean android_view_View_OnLongClickListener_onLongClick_proxy(Class<?> cls, Object listener, View view) {
        return ((com.alipay.dexaop.stub.android.view.View.OnLongClickListener_onLongClick_androidviewView_stub) listener).__onLongClick_stub(view);
    }

    public static void android_content_DialogInterface_OnCancelListener_onCancel_proxy(Class<?> cls, Object listener, DialogInterface dialog) {
        ((com.alipay.dexaop.stub.android.content.DialogInterface.OnCancelListener_onCancel_androidcontentDialogInterface_stub) listener).__onCancel_stub(dialog);
    }

    public static void android_app_Dialog_show_proxy(Dialog dialog) {
        dialog.show();
    }

    public static void android_widget_Toast_show_proxy(Toast toast) {
        toast.show();
    }

    public static void android_widget_PopupWindow_showAsDropDown_proxy(PopupWindow popupWindow, View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public static Bitmap android_graphics_BitmapFactory_decodeResource_proxy_2(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static boolean hanlerPostProxy(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean hanlerPostDelayedProxy(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void hanlerRemoveCallbacksProxy(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @SafeVarargs
    public static <P, G, R> AsyncTask<P, G, R> asyncTaskExecuteOnExecutorProxy(AsyncTask<P, G, R> task, Executor executor, P... params) {
        return task.executeOnExecutor(executor, params);
    }
}

// Stand-in for the host framework's bundle app: a launch bundle, a lifecycle the framework calls,
// and the activities it has started.
package com.alipay.mobile.framework.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.MicroApplicationContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class MicroApplication {
    /** Intent extra naming the app that started an activity. */
    public static final String EXTRA_APP_ID = "__app_id__";
    private MicroApplicationContext microApplicationContext;
    private String appId;
    private Bundle sceneParams;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public void attach(MicroApplicationContext context, String appId, Bundle params) {
        this.microApplicationContext = context;
        this.appId = appId;
        this.sceneParams = params;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getSceneParams() {
        return sceneParams == null ? new Bundle() : sceneParams;
    }

    public void setSceneParams(Bundle params) {
        this.sceneParams = params;
    }

    public void startActivity(Intent intent) {
        intent.putExtra(EXTRA_APP_ID, appId);
        microApplicationContext.getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void pushActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    public void finishActivities() {
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public abstract void onCreate(Bundle bundle);

    public abstract void onStart();

    public abstract void onRestart(Bundle bundle);

    public abstract void onStop();

    public abstract void onDestroy(Bundle bundle);
}

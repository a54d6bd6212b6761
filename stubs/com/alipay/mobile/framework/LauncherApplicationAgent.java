// Stand-in for the host framework's launcher agent: the application context and the one
// MicroApplicationContext of the process.
package com.alipay.mobile.framework;

import android.app.ActivityThread;
import android.content.Context;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    /** The Android application this process runs. */
    public Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    /** The framework context, tracking the activities of the running application. */
    public MicroApplicationContext getMicroApplicationContext() {
        microApplicationContext.track(ActivityThread.currentApplication());
        return microApplicationContext;
    }
}

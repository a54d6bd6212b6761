// Stand-in for the render SDK's manager (server-driven card rendering): init only records that it ran.
package com.alipay.plus.android.render;

import android.content.Context;

public class RenderManager {
    private static final RenderManager INSTANCE = new RenderManager();
    private boolean initialized;

    public static RenderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

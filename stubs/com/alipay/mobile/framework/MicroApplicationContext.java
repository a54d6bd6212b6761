// Stand-in for the host framework's context: services found by interface name, bundle apps
// started by id, activities started on the Android context.
package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Properties;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext {
    private final Map<String, Object> services = new ConcurrentHashMap<>();
    private final Map<String, String> appClasses = new HashMap<>();
    private final Map<String, MicroApplication> runningApps = new HashMap<>();
    private MicroApplication topApplication;

    /** The host registers each service under the name of its interface. */
    public void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }

    /**
     * A registered service, else the host's own service: the concrete class of that name, made on
     * first lookup. An abstract one (a bundle's service) must be registered.
     */
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String interfaceName) {
        if (interfaceName == null) {
            return null;
        }
        return (T) services.computeIfAbsent(interfaceName, name -> {
            try {
                Class<?> cls = Class.forName(name);
                return java.lang.reflect.Modifier.isAbstract(cls.getModifiers()) ? null : cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        });
    }

    public Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    /**
     * Loads every bundle-registration.properties on the class path: apps by app id (made when started), services by
     * interface (created and started here), receivers by action (registered on the application).
     */
    public void loadBundles() {
        try {
            // A class loader may list the same file twice (through its parent too); each is read once.
            for (String file : new LinkedHashSet<>(Collections.list(getClass().getClassLoader()
                    .getResources("bundle-registration.properties")).stream().map(URL::toString).toList())) {
                Properties registration = new Properties();
                try (InputStream in = new URL(file).openStream()) {
                    registration.load(in);
                }
                for (String key : registration.stringPropertyNames()) {
                    String className = registration.getProperty(key);
                    if (key.startsWith("application.")) {
                        appClasses.put(key.substring("application.".length()), className);
                        continue;
                    }
                    Class<?> cls = Class.forName(className);
                    if (key.startsWith("service.")) {
                        ExternalService service = (ExternalService) cls.getDeclaredConstructor().newInstance();
                        service.onCreate(null);
                        registerService(key.substring("service.".length()), service);
                    } else if (key.startsWith("receiver.")) {
                        getApplicationContext().registerReceiver((BroadcastReceiver) cls.getDeclaredConstructor().newInstance(),
                                new IntentFilter(key.substring("receiver.".length())), Context.RECEIVER_NOT_EXPORTED);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load a bundle", e);
        }
    }

    /** The host registers an app under its app id. */
    public void registerApplication(String appId, Class<? extends MicroApplication> appClass) {
        appClasses.put(appId, appClass.getName());
    }

    /** Whether an app is registered under this app id. */
    public boolean isRegistered(String appId) {
        return appClasses.containsKey(appId);
    }

    /** Creates the app on its first start (onCreate), then starts it (onStart), or restarts it. */
    public void startApp(String sourceAppId, String appId, Bundle params) {
        MicroApplication app = runningApps.get(appId);
        if (app != null) {
            topApplication = app;
            app.setSceneParams(params);
            app.onRestart(params);
            return;
        }
        try {
            app = (MicroApplication) Class.forName(appClasses.get(appId)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new IllegalArgumentException("no app registered as " + appId, e);
        }
        app.attach(this, appId, params);
        runningApps.put(appId, app);
        topApplication = app;
        app.onCreate(params);
        app.onStart();
    }

    public MicroApplication findAppById(String appId) {
        return runningApps.get(appId);
    }

    public MicroApplication getTopApplication() {
        return topApplication;
    }

    public void finishApp(String sourceAppId, String appId, Bundle params) {
        MicroApplication app = runningApps.remove(appId);
        if (app != null) {
            if (topApplication == app) {
                topApplication = null;
            }
            app.finishActivities();
            app.onDestroy(params);
        }
    }

    public void startActivity(MicroApplication app, Intent intent) {
        if (app != null) {
            app.startActivity(intent);
            return;
        }
        getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The activity created last in the process that is still alive (the host's or a bundle's). */
    public WeakReference<Activity> getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return new WeakReference<>(activity);
            }
        }
        return new WeakReference<>(null);
    }

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private Application trackedApplication;

    /** Starts tracking the activities of the given application, once per application. */
    synchronized void track(Application application) {
        if (application != null && application != trackedApplication) {
            if (trackedApplication != null) {
                trackedApplication.unregisterActivityLifecycleCallbacks(tracker);
            }
            activities.clear();
            application.registerActivityLifecycleCallbacks(tracker);
            trackedApplication = application;
        }
    }

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /** An alert on the top activity: title, message, a positive and a negative button with their listeners. */
    public void Alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener) {
        Activity activity = getTopActivity().get();
        if (activity != null) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                    .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
        }
    }
}

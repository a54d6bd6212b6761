// Stand-in for the host framework's context: services found by interface name, bundle apps
// started by id, activities started on the Android context.
package com.alipay.mobile.framework;

import android.app.Activity;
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
import java.util.Enumeration;
import java.util.Properties;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext {
    private final Map<String, Object> services = new ConcurrentHashMap<>();
    private final Map<String, Class<? extends MicroApplication>> appClasses = new HashMap<>();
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
     * Loads every bundle-registration.properties on the class path: apps by app id, services by
     * interface (created and started here), receivers by action (registered on the application).
     */
    @SuppressWarnings("unchecked")
    public void loadBundles() {
        try {
            Enumeration<URL> files = getClass().getClassLoader().getResources("bundle-registration.properties");
            while (files.hasMoreElements()) {
                Properties registration = new Properties();
                try (InputStream in = files.nextElement().openStream()) {
                    registration.load(in);
                }
                for (String key : registration.stringPropertyNames()) {
                    Class<?> cls = Class.forName(registration.getProperty(key));
                    if (key.startsWith("application.")) {
                        registerApplication(key.substring("application.".length()), (Class<? extends MicroApplication>) cls);
                    } else if (key.startsWith("service.")) {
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

    /** The host registers each bundle app under its app id. */
    public void registerApplication(String appId, Class<? extends MicroApplication> appClass) {
        appClasses.put(appId, appClass);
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
            app = appClasses.get(appId).getDeclaredConstructor().newInstance();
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

    public WeakReference<Activity> getTopActivity() {
        MicroApplication app = topApplication;
        return new WeakReference<>(app == null ? null : app.getTopActivity());
    }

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

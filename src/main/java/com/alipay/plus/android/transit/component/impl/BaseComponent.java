/*
 * Holds the TransitCodeManager passed to initialize and lends it to subclasses: getContext and
 * getComponent forward to that manager and return null before initialize or after uninitialize.
 * Filter interceptors are collected into a list that is created on the first addFilterInterceptor
 * call. Each method first checks the static redirectTarget; when it is set and PatchProxy reports
 * the call as supported, the method returns early, or returns the proxy's result, and skips its
 * own body.
 */
package com.alipay.plus.android.transit.component.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.component.ITransitCodeBaseComponent;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BaseComponent implements ITransitCodeBaseComponent {
    // 热修复补丁重定向目标
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set only by initialize and cleared by uninitialize; every lookup that goes through the
     * manager depends on it being non-null.
     */
    private TransitCodeManager manager;
    /**
     * Stays null until the first interceptor is added, so callers of getFilterInterceptors must
     * handle null.
     */
    private FilterInterceptorsList filterInterceptors;

    @Override
    public void initialize(TransitCodeManager transitCodeManager) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{transitCodeManager}, this, redirectTarget, false, "47",
                new Class[]{TransitCodeManager.class}, void.class).isSupported) {
            return;
        }
        LoggerWrapper.i("TransitCode", "initialize component:" + this.getClass().getName());
        manager = transitCodeManager;
    }

    @Override
    public void uninitialize() {
        if (redirectTarget != null && PatchProxy.proxy(new Object[0], this, redirectTarget, false, "48", new Class[0],
                void.class).isSupported) {
            return;
        }
        LoggerWrapper.i("TransitCode", "uninitialize component:" + this.getClass().getName());
        // Dropping the reference makes getContext and getComponent return null from here on.
        manager = null;
    }

    @Override
    public void addFilterInterceptor(@NonNull IFilterInterceptor interceptor) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{interceptor}, this, redirectTarget, false, "49",
                new Class[]{IFilterInterceptor.class}, void.class).isSupported) {
            return;
        }
        // Lazy creation means a component that never registers an interceptor keeps no list at
        // all.
        if (filterInterceptors == null)
            filterInterceptors = new FilterInterceptorsList();
        filterInterceptors.addInterceptor(interceptor);
    }

    @Nullable
    public FilterInterceptorsList getFilterInterceptors() {
        return filterInterceptors;
    }

    public Context getContext() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "50", new Class[0],
                    Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
        }
        return manager != null ? manager.getContext() : null;
    }

    /**
     * Lets one component reach a sibling component, as the config component does when it fetches
     * IStorageComponent; returns null while no manager is held.
     */
    public <T extends ITransitCodeBaseComponent> T getComponent(Class<T> componentClass) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{componentClass}, this, redirectTarget, false, "51",
                    new Class[]{Class.class}, ITransitCodeBaseComponent.class);
            if (result.isSupported) {
                return (T) result.result;
            }
        }
        return manager != null ? manager.getComponent(componentClass) : null;
    }

    /**
     * May return null outside the window between initialize and uninitialize.
     */
    public TransitCodeManager getTransitCodeManager() {
        return manager;
    }
}

/*
 * Keeps a registry of observers for a user-data manager of type T, plus loaded and released flags,
 * while subclasses supply isInvalid and processData. Observers are held through weak references in
 * a list that getObservers creates on first use. addObserver appends to that list, removeObserver
 * drops matching entries, and notifyObservers calls each live observer in turn. clearObservers
 * resets both flags and empties the list. Every method except release, isLoaded and the abstract
 * ones first offers the call to the static redirector, and returns at once when PatchProxy reports
 * it as supported.
 */
package com.alipay.wallethk.buscode.userdata;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public abstract class BaseUserDataManager<T> {
    /**
     * Shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Set by release and cleared again by clearObservers; nothing in this class reads it.
     */
    public boolean released = false;
    /**
     * This class only ever resets it to false, through clearObservers; isLoaded exposes it.
     */
    protected boolean loaded = false;

    public void release() {
        released = true;
    }

    public void clearObservers() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "618", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Both flags go back to false before the list is emptied, so isLoaded reports false after
        // this call until the flag is set again.
        released = false;
        loaded = false;
        clearObserverList();
    }

    public abstract boolean isInvalid();

    public abstract void processData(T t);

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void addObserver(UserDataObserver<T> observer) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{observer}, this, redirector, false, "619", new Class[]{UserDataObserver.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            // There is no duplicate check, so adding the same observer twice makes it notified
            // twice per update until removeObserver takes out both entries. Only a weak reference
            // is kept, so the caller must hold the observer strongly or it stops receiving updates
            // once collected.
            getObservers().add(new WeakReference<>(observer));
    }

    public final void removeObserver(UserDataObserver<T> observer) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{observer}, this, redirector, false, "621", new Class[]{UserDataObserver.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UserDataManager", "unregisterObserver() called with: observer = [" + observer + "]");
            // getObservers creates the list if it is absent, so removing before any add works on
            // an empty list.
            removeObserverFrom(getObservers(), observer);
    }

    /**
     * Removes every entry for the observer, counting down so no entry is skipped. Entries whose
     * referent was collected are left in place.
     */
    private void removeObserverFrom(List<WeakReference<UserDataObserver<T>>> list, UserDataObserver<T> observer) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, observer}, this, redirector, false, "622", new Class[]{List.class, UserDataObserver.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            if (list != null && list.size() > 0) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    WeakReference<UserDataObserver<T>> weakReference = list.get(i);
                    if (weakReference != null) {
                        UserDataObserver<T> userDataObserver = weakReference.get();
                        if (userDataObserver == observer) {
                            list.remove(i);
                        }
                    }
                }
            }
    }

    public final void notifyObservers(T t) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, redirector, false, "623", new Class[]{Object.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            List<WeakReference<UserDataObserver<T>>> observers = getObservers();
            if (observers != null && observers.size() > 0) {
                // Iterates over a copy, so an observer may add or remove observers from
                // onDataUpdated; the change applies from the next update.
                for (WeakReference<UserDataObserver<T>> next : new ArrayList<>(observers)) {
                    // An entry whose observer was collected yields null and is skipped, but it
                    // stays in the list.
                    UserDataObserver<T> userDataObserver = next.get();
                    if (userDataObserver != null) {
                        // Each call is guarded separately, so one observer that throws does not
                        // stop the rest from being notified.
                        try {
                            userDataObserver.onDataUpdated(t);
                        } catch (Throwable th) {
                            LoggerFactory.getTraceLogger().warn("UserDataManager", "invokeObserverList: invokeObserver error", th);
                        }
                    }
                }
            }
    }

    private void clearObserverList() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "624", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UserDataManager", "clearObserverList() called");
            // The list is only created by getObservers, so it can still be null if getObservers
            // was never called.
            if (this.observerList != null) {
                this.observerList.clear();
            }
    }

    private List<WeakReference<UserDataObserver<T>>> getObservers() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "625", new Class[0], List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }

            if (this.observerList == null) {
                this.observerList = new ArrayList<>();
            }

        return this.observerList;
    }

    /**
     * Created lazily by getObservers and emptied, not discarded, by clearObserverList.
     */
    private List<WeakReference<UserDataObserver<T>>> observerList;
}

/*
 * Stores string values for the current user through a SecurityDataManager. Keys are prefixed with
 * "transit_code" and the user id. Reads fall back to the Security Guard dynamic data store when
 * the primary store returns nothing. initialize must run first; until it does, writes return
 * false, reads return "" and removal and clearing only log. The fallback store is looked up
 * lazily, cached in a field and dropped on uninitialize.
 */
package com.alipay.plus.android.transit.component.impl;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.securitydata.SecurityDataManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.component.IStorageComponent;

/**
 * transit code secure storage component.
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SecureStorageComponent extends BaseComponent implements IStorageComponent {
    /**
     * Primary store, created in initialize with the "transit_code" name and used for every write,
     * delete, clear and first read attempt.
     */
    private SecurityDataManager         securityManager;

    /**
     * Read-only fallback source, cached after the first successful lookup; it is only read from,
     * never written.
     */
    private IDynamicDataStoreComponent dataStore;

    @Override
    public void initialize(TransitCodeManager manager) {
        super.initialize(manager);
        // The security manager is created from the manager's context, so the put, get, remove and
        // clear calls stay no-ops until this has run.
        securityManager = SecurityDataManager.newDefaultInstance(manager.getContext(), "transit_code");

    }

    @Override
    public void uninitialize() {
        super.uninitialize();
        // Only the cached fallback store is dropped here; securityManager keeps its instance after
        // uninitialize.
        dataStore = null;
    }

    /**
     * Returns the cached store, or tries to fetch it again; a failed lookup is logged and gives
     * null, and the next call retries.
     */
    private IDynamicDataStoreComponent getDataStore() {
        if (dataStore != null) {
            return dataStore;
        }
        try {
            dataStore = SecurityGuardManager.getInstance(getContext()).getDynamicDataStoreComp();
        } catch (Throwable tx) {
            LoggerWrapper.e("TransitCode", "can not initialize security guard", tx);
        }
        return dataStore;
    }

    /**
     * Scopes keys per user. For example, user "u1" and key "k" give "transit_code_u1_k", while
     * with no user id the key becomes "transit_code_k", shared by all logged-out sessions.
     */
    private String buildUserKey(String key) {
        String result;
        String userId = UserInfoManager.instance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            LoggerWrapper.i("TransitCode", "user id is empty");
            result = String.format("%s_%s", "transit_code", key);
        } else {
            result = String.format("%s_%s_%s", "transit_code", userId, key);
        }
        return result;
    }

    @Override
    public boolean putString(String key, String data) {
        boolean result = false;
        LoggerWrapper.d("TransitCode", "store data from storage with key=" + key);
        // Empty keys and empty values are refused and false is returned, so an empty string can't
        // be stored as a value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)) {
            if (securityManager == null) {
                LoggerWrapper.w("TransitCode", LoggerWrapper.buildMessage("failed to store %s because of security manager is null", key));
            } else {
                result = securityManager.save(buildUserKey(key), data);
                if (!result) {
                    // A failed save is reported as a monitoring event as well as returned as
                    // false.
                    MonitorWrapper.behaviour("iap_transit_data_store_f", null);
                }
            }
        } else {
            LoggerWrapper.d("TransitCode", "store data failed with empty key or empty data");
        }
        return result;
    }

    @Override
    public void removeItem(String key) {
        LoggerWrapper.d("TransitCode", "delete data from storage with key=" + key);
        // Removal only touches the primary store; the fallback dynamic store is never changed.
        if (TextUtils.isEmpty(key)) {
            LoggerWrapper.d("TransitCode", "delete data failed with empty key");
        } else if (securityManager == null) {
            LoggerWrapper.w("TransitCode", "delete data failed because security manager is null");
        } else {
            securityManager.delete(buildUserKey(key));
        }
    }

    @Nullable @Override public String getString(String key) {
        // Starts as "", so an empty key or a missing security manager yields an empty string, not
        // null.
        String result = "";
        LoggerWrapper.d("TransitCode", "fetch data from storage with key=" + key);
        if (!TextUtils.isEmpty(key)) {
            if (securityManager == null) {
                LoggerWrapper.w("TransitCode", "fetch data failed because security manager is null, return empty String");
            } else {
                result = securityManager.fetch(buildUserKey(key));
                // Only an empty result from the primary store triggers the fallback read, which
                // uses the same user-scoped key.
                if (TextUtils.isEmpty(result)) {
                    IDynamicDataStoreComponent component = getDataStore();
                    if (component == null) {
                        result = "";
                        LoggerWrapper.w("TransitCode", "can not get dynamic store");
                    } else {
                        try {
                            // The key is replaced by its scoped form here, so the error log below
                            // shows the full stored key.
                            key = buildUserKey(key);
                            result = component.getStringDDpEx(key, 0);
                        } catch (Throwable tx) {
                            // Both failure paths return ""; only errors other than the not-found
                            // case are logged and sent to monitoring.
                            if (isNotFoundException(tx)) {
                                result = "";
                            } else {
                                LoggerWrapper.e("TransitCode", "can not fetch data with key=" + key, tx);
                                MonitorWrapper.behaviour("iap_transit_data_read_f", null);
                                result = "";
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private boolean isNotFoundException(Throwable tx) {
        // Matches only a SecException whose error code is 508; any other throwable counts as a
        // real read failure.
        return (tx instanceof SecException) && 508 == ((SecException) tx).getErrorCode();
    }

    @Override public void clearStorage() {
        if (securityManager == null) {
            LoggerWrapper.w("TransitCode", "clear data failed because security manager is null, return empty String");
        } else {
            // clear takes no key, so it is not limited to the current user's keys, and it does not
            // touch the fallback store.
            if (!securityManager.clear()) {
                LoggerWrapper.w("TransitCode", "clear data failed");
            } else {
                LoggerWrapper.i("TransitCode", "clear data succeeded");
            }
        }
    }
}

/*
 * Drives generation of an offline transit code for the logged-in user by wiring five pluggable
 * components (config, auth retrieval, code generation, secure storage and time sync) and relaying
 * their outcomes to a single ITransitCodeListener. A start or forced refresh checks the "close"
 * function switch, then asks the code component to generate; generation itself checks permission,
 * and its shared generateCallback maps failures to public error codes. For expired or missing data
 * that callback also fetches new auth info from the server, and RetrieveCallback then generates
 * again with it. Section config pushes and user login, change and logout events trigger refreshes
 * and stops, and resetTransitCode undoes the registrations and empties the component map.
 */
package com.alipay.plus.android.transit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.config.ISectionConfigChangeListener;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.IAPUserChangeObserver;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.component.ITransitCodeBaseComponent;
import com.alipay.plus.android.transit.component.IOfflineCodeConfigComponent;
import com.alipay.plus.android.transit.component.IOfflineCodeRetrieveComponent;
import com.alipay.plus.android.transit.component.IStorageComponent;
import com.alipay.plus.android.transit.component.impl.CertRetrieveComponent;
import com.alipay.plus.android.transit.component.impl.OfflineCodeConfigComponent;
import com.alipay.plus.android.transit.component.impl.OfflineCodeComponent;
import com.alipay.plus.android.transit.component.impl.SecureStorageComponent;
import com.alipay.plus.android.transit.component.impl.TimeSyncComponent;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.CertRecord;
import com.alipay.plus.android.transit.model.ConfigModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registered as a user-change observer in the constructor, so login and account switches force a
 * refresh while logout only stops generation.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TransitCodeManager implements IAPUserChangeObserver{
    
    /** The Constant TAG. */
    private static final String TAG = "TransitCode";
    
    /** The context ref. */
    private WeakReference<Context> contextRef;     
    
    /** The listener. */
    ITransitCodeListener listener;
    /**
     * Direct references to three of the components, which are also stored in the components map;
     * the manager calls them through these fields without a map lookup.
     */
    private IRetrieveAuthInfoComponent retrieveAuthComponent;
    private IOfflineCodeRetrieveComponent codeComponent;
    private IOfflineCodeConfigComponent configComponent;
    private boolean closed = false;    
    /** The components. */
    private Map<Class<? extends ITransitCodeBaseComponent>, ITransitCodeBaseComponent> components;
    /**
     * Set by the first initializeComponents call, after which later calls skip initialization.
     */
    private boolean initialized;

    /**
     * Start time in milliseconds of the latest server auth request, written by retrieveFromServer
     * and retrieveAuth and read by the callbacks to report request duration; it stays 0 until the
     * first request.
     */
    long lastRetrieveTime = 0;

    /**
     * Optional delegate, set only by the two-argument constructor or the setter; after the
     * one-argument constructor it is null.
     */
    private ITransitDelegate transitDelegate;
    
    /**
     * Instantiates a new transit code manager.
     * 
     * @param context the context
     */
    public TransitCodeManager(@NonNull final Context context) {
        // Only the application context is kept, and only weakly, so getContext can return null
        // once it is collected.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        // LinkedHashMap keeps insertion order, so components are initialized and uninitialized in
        // the order initComponents adds them: config, auth retrieval, code, storage, time sync.
        components = new LinkedHashMap<Class<? extends ITransitCodeBaseComponent>, ITransitCodeBaseComponent>();
        // Registered before the components exist; a user event arriving this early reaches
        // forceRefreshTransitCode, which does nothing while listener is still null.
        UserInfoManager.instance().addUserChangeObserver(this);
        // Must run before the section config is pushed below; otherwise configComponent is
        // still null and the listener returns early. The listener field is already assigned,
        // because field initializers run before the constructor body.
        initComponents();
        initializeComponents();
        // Applies the value already stored under the transit key right away, then subscribes so
        // later changes go through the same listener.
        String config = ConfigProxy.getInstance().getSectionConfig(
            Constants.CONFIG_KEY);
        sectionConfigListener.onSectionConfigChange(Constants.CONFIG_KEY, config);
        ConfigProxy.getInstance().addSectionConfigChangeListener(
            Constants.CONFIG_KEY,  sectionConfigListener);

        MonitorWrapper.behaviour("iap_page_transit_newone", null);
    }

    /**
     * Goes through the map rather than returning the field, so it returns null once
     * uninitializeComponents has cleared the map.
     */
    public IOfflineCodeConfigComponent getConfigComponent() {
        return getComponent(IOfflineCodeConfigComponent.class);
    }

    public TransitCodeManager(@NonNull final Context context, ITransitDelegate delegate) {
        // The delegate is assigned only after the full one-argument construction, so components
        // that read it during initialize would still see null.
        this(context);
        transitDelegate = delegate;
    }

    public ITransitDelegate getTransitDelegate() {
        return transitDelegate;
    }

    public void setTransitDelegate(ITransitDelegate transitDelegate) {
        this.transitDelegate = transitDelegate;
    }

    /**
     * Creates fresh component instances, keeping three in fields and all five in the map under
     * their interface keys; the order of the addComponent calls sets the map's iteration order.
     */
    public void initComponents() {
        retrieveAuthComponent = new CertRetrieveComponent();
        codeComponent = new OfflineCodeComponent();
        configComponent = new OfflineCodeConfigComponent();
        addComponent(IOfflineCodeConfigComponent.class, configComponent);
        addComponent(IRetrieveAuthInfoComponent.class, retrieveAuthComponent);
        addComponent(IOfflineCodeRetrieveComponent.class, codeComponent);
        IStorageComponent storageComponent = new SecureStorageComponent();
        addComponent(IStorageComponent.class, storageComponent);
        ITimeSyncComponent timeComponent = new TimeSyncComponent();
        addComponent(ITimeSyncComponent.class, timeComponent);
    }

    /**
     * Synchronized with getComponent and uninitializeComponents, which lets it iterate the map
     * without overlapping a lookup that may add alias keys.
     */
    public synchronized void initializeComponents() {
        if (!initialized) {
            initialized = true;
            for (ITransitCodeBaseComponent component : components.values()) {
                component.initialize(this);
            }
        }
    }
    
    /**
     * Every map value gets uninitialize, so a component also cached under an alias key by
     * getComponent is uninitialized once per key. The map is then emptied, so later lookups return
     * null while the component fields stay set.
     */
    public synchronized void uninitializeComponents() {
            for (ITransitCodeBaseComponent component : components.values()) {
                component.uninitialize();
            }
            components.clear();
    }

	/**
	 * Null components are ignored; adding under a key that already exists replaces the earlier
	 * entry.
	 */
	public <T extends ITransitCodeBaseComponent> void addComponent(Class<T> clazz, T component) {
		if (component != null)
			components.put(clazz, component);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends ITransitCodeBaseComponent> T getComponent(Class<T> clazz) {
        // Exact-key lookup first. On a miss, the first stored component whose runtime class
        // implements or extends clazz is returned and cached under clazz; e.g. asking for
        // ITransitCodeBaseComponent.class returns the config component, first in insertion order,
        // and adds it under that second key.
        ITransitCodeBaseComponent component = components.get(clazz);
		if (null == component) {
            for (ITransitCodeBaseComponent c : components.values()) {
                if (clazz.isAssignableFrom(c.getClass())) {
                    component = c;
                    // The put is followed at once by break, so the loop never continues over the
                    // map it just changed.
                    components.put(clazz, c);
                    break;
                }
            }
            if (null == component) {
                LoggerWrapper.w(TAG, "can not find component with clazz name="
                        + clazz.getName());
                return null;
            }
            return (T) component;
        }
        return (T) component;
    }

    /**
     * Gets the context.
     * 
     * @return the context
     */
    public Context getContext() {
        return contextRef.get();
    }
    
    /**
     * Start generating transit code.
     */
    public void startGeneratingTransitCode(ITransitCodeListener callback) {
        // The listener is stored before any check, so even a denied or closed start replaces the
        // previous listener, and later error callbacks and forced refreshes use the new one.
        listener = callback;
        // check user permission
        if (!UserInfoManager.instance().checkPermission()) {
            if (callback != null) {
                callback.onTransitCodeStatusChanged(new TransitCodeRefreshResult(new IAPError(
                    Constants.ErrorCode.IAP_PERMISSION_DENY, "check permission failed")));
            }
            return;
        }
        // A "close" switch ends the call silently, with no listener callback and no start event.
        if (null != configComponent) {
            String functionSwitch = configComponent.getFunctionSwitch();
            if (TextUtils.equals("close", functionSwitch)) {
                LoggerWrapper.w(TAG, "the function is closed, not allowed to generate code");
                return;
            }
        }
        LoggerWrapper.i(TAG, "start generating transit code");
        MonitorWrapper.behaviour("iap_page_transit_start", null);
        // The listener is registered on the code component before generation starts with null auth
        // info, unlike regenerateTransitCode, which passes the record fetched from the server.
        this.codeComponent.registerListener(callback);
        this.generateTransitCode(null);
    }
    
    /**
     * Stop generating transit code.
     */
    public void stopGeneratingTransitCode() {
        LoggerWrapper.i(TAG, "stop generating transit code");
        // codeComponent is assigned in initComponents during construction and never set back to
        // null in this class.
        this.codeComponent.stopGenerating();
        MonitorWrapper.behaviour("iap_page_transit_stop", null);
    }
    
    /**
     * Force refresh transit code.
     */
    public void forceRefreshTransitCode() {
        // Does nothing until startGeneratingTransitCode has set a listener, and again after
        // resetTransitCode clears it. Permission is not checked here, but generateTransitCode
        // checks it before asking for a code.
        if (listener != null) {
            if (null != configComponent) {
                String functionSwitch = configComponent.getFunctionSwitch();
                if (TextUtils.equals("close", functionSwitch)) {
                    LoggerWrapper.w(TAG, "the function is closed, not allowed to generate code");
                    return;
                }
            }
            LoggerWrapper.i(TAG, "force to refresh transit code");
            this.codeComponent.registerListener(listener);
            this.generateTransitCode(null);
            MonitorWrapper.behaviour("iap_page_transit_refresh", null);
        }
    }

    /**
     * Generates a transit code for the given manager with the retrieved auth info.
     *
     * @param manager the manager
     * @param authModel the auth model
     */
    static void regenerateTransitCode(TransitCodeManager manager, CertRecord authModel) {
        // Package-level static entry that RetrieveCallback uses to pass server auth info into the
        // private generation method.
        manager.generateTransitCode(authModel);
    }

    /**
     * Retrieves new auth info from the server and generates the code again once it arrives.
     */
    private void retrieveFromServer() {
        LoggerWrapper.i(TAG, "start retrieve data from server");
        MonitorWrapper.behaviour("iap_transit_need_retrieve", null);
        // The timestamp is taken before the request is sent, so the callbacks can report how long
        // it took.
        lastRetrieveTime = System.currentTimeMillis();
        // Each request gets a new RetrieveCallback bound to this manager; its success path calls
        // regenerateTransitCode, and a further expired or missing-data failure leads back here.
        retrieveAuthComponent.retrieveAuthInfo(new RetrieveCallback(this));
    }
    
    /**
     * Generate transit code.
     * 
     * @param authModel the auth model
     */
    private void generateTransitCode(CertRecord authModel) {
        // check user permission
        if (!UserInfoManager.instance().checkPermission()) {
            // Permission is checked on every generation, including those started after a server
            // retrieval.
            if (listener != null) {
                listener.onTransitCodeStatusChanged(new TransitCodeRefreshResult(new IAPError(
                    Constants.ErrorCode.IAP_PERMISSION_DENY, "check permission failed")));
            }
            return;
        }
        // Failures come back through the shared generateCallback, which maps them before informing
        // the listener.
        this.codeComponent.generateCode(authModel, generateCallback);
    }
    
    /**
     * Reset transit code.
     */
    public void resetTransitCode() {
        LoggerWrapper.i(TAG, "reset transit code sdk");

        // With the listener cleared first, error callbacks that arrive later reach no caller and
        // forceRefreshTransitCode becomes a no-op. The observer and config listener are removed
        // before the components are uninitialized.
        listener = null;
        UserInfoManager.instance().removeUserChangeObserver(this);
        // The null check together with setting the field to null lets reset run more than once
        // without removing the listener twice.
        if (this.sectionConfigListener != null) {
            ConfigProxy.getInstance().removeSectionConfigChangeListener(this.sectionConfigListener);
            this.sectionConfigListener = null;
        }
        uninitializeComponents();
        MonitorWrapper.behaviour("iap_page_transit_reset", null);
        MonitorWrapper.flush();
    }
    
    /**
     * Gets the sdk version.
     * 
     * @return the sdk version
     */
    public String getSdkVersion() {
        return Constants.CURRENT_VERSION;
    }
    
    /**
     * Gets the config model.
     * 
     * @return the config model
     */
    @Nullable
    public ConfigModel getConfigModel() {
        // Prefers the section config (stored by the config component) over the cert config stored
        // under "k_c". Returns null when both are empty.
        IOfflineCodeConfigComponent configComponent = getComponent(IOfflineCodeConfigComponent.class);
        if (configComponent != null) {
            String sectionConfig = configComponent.getSectionConfig();
            if (!TextUtils.isEmpty(sectionConfig)) {
                return ConfigModel.createNewConfigModel(sectionConfig);
            }
        }
        // Both lookups go through the map, so after reset each one misses and the method returns
        // null.
        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        if (storageComponent != null) {
            String section = storageComponent.getString("k_c");
            if (!TextUtils.isEmpty(section)) {
                return ConfigModel.createNewConfigModel(section);
            }
        }
        return null;
    }
    
    /**
     * Disables automatic refresh of the transit code.
     */
    public void disableAutoRefresh() {
        if (codeComponent != null) {
            codeComponent.enableForceRefresh();
        }
    }

    /**
     * Called once by hand from the constructor and afterwards by ConfigProxy on changes; it works
     * on the enclosing manager's configComponent and codeComponent.
     */
    private ISectionConfigChangeListener sectionConfigListener = new ISectionConfigChangeListener() {

        @Override
        public void onSectionConfigChange(@NonNull String key, @Nullable String value) {
            // Only the transit section key is handled; any other key is logged and ignored.
            if (!TextUtils.equals(key, Constants.CONFIG_KEY)) {
                LoggerWrapper.i(TAG,
                    LoggerWrapper.buildMessage("config key: %s does not belongs to transit code", key));
                return;
            }
            if (null == configComponent) {
                return;
            }
            // An empty or null value leaves the stored section config as it was instead of
            // clearing it.
            if (TextUtils.isEmpty(value)) {
                LoggerWrapper.w(TAG, "config data is empty, return directly");
                return;
            }
            configComponent.setSectionConfig(value);
            // A "close" switch stops generation at once, and updateConfigModel still runs
            // afterwards so the code component receives the new config either way.
            if (TextUtils.equals("close", configComponent.getFunctionSwitch())) {
                LoggerWrapper.d(TAG, "close transit function");
                stopGeneratingTransitCode();
            }
            codeComponent.updateConfigModel();
        }
    };



    /**
     * Shared by every generation call. It maps code-component errors to public codes: "1022" and
     * "1024" become expired and "1021" becomes missing data (both also start a server retrieval),
     * "1025" becomes internal error, "1026" becomes too busy, and any other code passes through.
     */
    ErrorCallback generateCallback = new ErrorCallback() {

        @Override
        public void onError(IAPError e) {
            String errorCode = null;
            String errorMessage = null;
            if (e == null) {
                LoggerWrapper.e(TAG, "failed to generate transit code with unknown error.");
                errorCode = Constants.ErrorCode.IAP_INTERNAL_ERROR;
                errorMessage = "failed to generate transit code with unknown error.";
            } else {
                LoggerWrapper.e(TAG, String.format("failed to generate transit code with error code=%s and error message=%s.",
                    e.errorCode, e.errorMessage));
                if ("1024".equals(e.errorCode)
                        || "1022".equals(e.errorCode)) {
                    errorCode = Constants.ErrorCode.IAP_TRANSIT_CODE_EXPIRED;
                    errorMessage = "qr code has expired";
                    // Retrieval starts before the listener hears of the expiry, so the caller gets
                    // the error while new auth info is being fetched; RetrieveCallback then
                    // generates again.
                    retrieveFromServer();
                } else if ("1021".equals(e.errorCode)) {
                    errorCode = Constants.ErrorCode.IAP_OFFLINE_DATA_NOT_EXIST;
                    errorMessage = "transit data is not exist";
                    retrieveFromServer();
                } else if ("1025".equals(e.errorCode)) {
                    errorCode = Constants.ErrorCode.IAP_INTERNAL_ERROR;
                    errorMessage = "failed to generate qr code";
                } else if ("1026".equals(e.errorCode)) {
                    errorCode = Constants.ErrorCode.IAP_OPERATE_TOO_BUSY;
                    errorMessage = "refresh too busy";
                }  else {
                    errorCode = e.errorCode;
                    errorMessage = e.errorMessage;
                }
            }
            // errorCode is null only when a non-null error carries a null code in the pass-through
            // branch, and then nothing is reported.
            if (errorCode != null) {
                if (listener != null) {
                    listener.onTransitCodeStatusChanged(new TransitCodeRefreshResult(new IAPError(
                            errorCode, errorMessage)));
                }
            }
        }
    };
    
    /**
     * Used by retrieveAuth for silent updates. On success it hands the new auth info to the code
     * component without generating a code; on failure it reports with the silent-update entry in
     * extendInfo, which marks the report as coming from the background update.
     */
    private IAPAsyncCallback<CertRecord> autoRefreshCallback = new IAPAsyncCallback<CertRecord>() {
        
        @Override
        public void onSuccess(@Nullable Object result) {
            onAuthRetrieved((CertRecord) result);
        }
        
        public void onAuthRetrieved(@Nullable CertRecord model) {
            // The lookup goes through the map, so after reset the retrieved auth info is dropped.
            IOfflineCodeRetrieveComponent offline = getComponent(IOfflineCodeRetrieveComponent.class);
            if (offline != null) {
                offline.updateAuthInfo(model);
            }
        }

        @Override
        public void onFailure(IAPError error) {
            LoggerWrapper.w(TAG, "try to update auth info automatically failed, "
                    + (error == null ? null : error.errorMessage));
            MonitorWrapper.behaviour("iap_transit_n_retrieve_f", null);

            String errorCode = null;
            String errorMessage = null;
            // Same mapping as RetrieveCallback.onFailure: null becomes an internal error, "1013"
            // becomes too busy, "1011" and "1012" become a server error, and others pass through.
            if (error == null) {
                errorCode = Constants.ErrorCode.IAP_INTERNAL_ERROR;
                errorMessage = "failed to retrieve data from server with unknown error.";
                LoggerWrapper.e(TAG, "failed to retrieve authorization information with unknown error.");
            } else if ("1013".equals(error.errorCode)) {
                errorCode = Constants.ErrorCode.IAP_OPERATE_TOO_BUSY;
                errorMessage = "refresh too busy";
            } else {
                LoggerWrapper.e(TAG, String.format("failed to generate transit code with error code=%s and error message=%s.",
                    error.errorCode, error.errorMessage));
                if ("1012".equals(error.errorCode)
                    || "1011".equals(error.errorCode)) {
                    errorCode = Constants.ErrorCode.IAP_SERVER_ERROR;
                    errorMessage = "Network is busy, please retry later";
                } else {
                    errorCode = error.errorCode;
                    errorMessage = error.errorMessage;
                }
            }

            if (errorCode != null && listener != null) {
                TransitCodeRefreshResult result = new TransitCodeRefreshResult(new IAPError(
                        errorCode, errorMessage));
                // extendInfo is replaced with a fresh map that holds only the silent-update entry.
                result.extendInfo = new HashMap<>();
                result.extendInfo.put(Constants.KEY_INNER_SILENT_UPDATE, Constants.INNER_SILENT_UPDATE);
                listener.onTransitCodeStatusChanged(result);
            }
        }
    };

    /**
     * Stops generation, then deletes stored offline data through the storage component found in
     * the map; after reset that lookup misses and only a warning is logged.
     */
    public void clearCache() {
        LoggerWrapper.i(TAG, "clear transit offline data cache");
        if(this.codeComponent!=null){
            stopGeneratingTransitCode();
        }
        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        clearOfflineData(storageComponent);
    }

    public static void clearCache(Context context) {
        // Builds a full temporary manager only to reach its storage component. It registers the
        // user observer and config listener like any other instance, so it is reset afterwards.
        TransitCodeManager manager = new TransitCodeManager(context);
        LoggerWrapper.i(TAG, "clear transit offline data cache");
        IStorageComponent storageComponent = manager.getComponent(IStorageComponent.class);
        clearOfflineData(storageComponent);
        // Resetting removes the temporary manager's user observer and config listener and
        // uninitializes its components.
        manager.resetTransitCode();
    }

    /**
     * Removes each listed key one by one, then clears the whole storage; a null component only
     * logs a warning.
     */
    private static void clearOfflineData(IStorageComponent storageComponent) {
        if (storageComponent == null) {
            LoggerWrapper.w(TAG, "can not delete offline data.");
        } else {
            storageComponent.removeItem("k_o_d");
            storageComponent.removeItem("k_p_k");
            storageComponent.removeItem("k_e_t");
            storageComponent.removeItem("k_c");
            storageComponent.removeItem("k_c_t");
            storageComponent.removeItem("k_s_t_p");
            storageComponent.removeItem("k_g_t");
            // finally clear
            storageComponent.clearStorage();
        }
    }

    @Override
    public void onUserChanged(IAPLoginUserInfo iapUserInfo) {
        // Login and account changes refresh only when a listener has been set, as
        // forceRefreshTransitCode requires.
        forceRefreshTransitCode();
    }

    @Override
    public void onUserLogin(IAPLoginUserInfo iapLoginUserInfo) {
        forceRefreshTransitCode();
    }

    @Override
    public void onUserLogout() {
        // Logout stops generation but keeps the listener, so a later login refreshes again.
        if (codeComponent != null) {
            codeComponent.stopGenerating();
        }
    }

    /**
     * Silent auth update: success hands the record to the code component through
     * autoRefreshCallback, and failure reports with the silent marker; both paths also record the
     * request duration.
     */
    public void retrieveAuth() {
        IRetrieveAuthInfoComponent component = getComponent(IRetrieveAuthInfoComponent.class);
        if (component == null) {
            LoggerWrapper.w(TAG, "retrieve component not available, do not update auth");
            return;
        } else {
            LoggerWrapper.d(TAG, "start retrieve auth silently");
            // Shares lastRetrieveTime with retrieveFromServer, so overlapping requests measure
            // from the later start; e.g. a silent request at 1000 ms followed by a server
            // retrieval at 1200 ms makes the silent one's duration count from 1200.
            lastRetrieveTime = System.currentTimeMillis();
            component.retrieveAuthInfo(new IAPAsyncCallback<CertRecord>() {
                @Override
                public void onSuccess(@Nullable Object result) {
                    onAuthRetrieved((CertRecord) result);
                }

                public void onAuthRetrieved(@Nullable CertRecord model) {
                    autoRefreshCallback.onSuccess(model);

                    Map<String, String> map = new HashMap<String, String>(1);
                    map.put("iap_transit_generate_rpc_time",
                            Long.toString(System.currentTimeMillis() - lastRetrieveTime));
                    MonitorWrapper.behaviour("iap_transit_generate_rpc", map);
                }

                @Override
                public void onFailure(IAPError error) {
                    autoRefreshCallback.onFailure(error);

                    Map<String, String> map = new HashMap<String, String>(1);
                    map.put(
                            "iap_transit_generate_rpc_time",
                            Long.toString(System.currentTimeMillis() - lastRetrieveTime));
                    MonitorWrapper.behaviour("iap_transit_generate_rpc", map);
                }
            }, true);
        }
    }
    
}

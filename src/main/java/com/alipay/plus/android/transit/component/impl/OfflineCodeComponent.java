/*
 * Produces rotating offline transit QR codes from a stored cert record (offline data, private key,
 * expiry) and hands each one to a registered listener on a repeating timer. generateCode takes
 * either a new cert record or a manual refresh request (null record). It checks or reloads the
 * cert data from storage, checks expiry and the refresh throttle, and then schedules generateTask
 * on TimerTaskManager. Each run of the task signs under the class lock, turns the hex result into
 * a code string, persists the generate count, notifies the listener and may start a silent auth
 * retrieval through the manager. updateAuthInfo and updateConfigModel replace offlineData,
 * privateKey, expireTime and configModel under the same class lock. initialize must run first
 * because it sets taskManager, and stopGenerating or uninitialize set canceled, which only
 * registerListener clears.
 */
package com.alipay.plus.android.transit.component.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.TimerTaskManager;
import com.alipay.iap.android.common.utils.NetworkUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.sign.TransitCodeSigner;
import com.alipay.plus.android.transit.component.IOfflineCodeConfigComponent;
import com.alipay.plus.android.transit.component.IOfflineCodeRetrieveComponent;
import com.alipay.plus.android.transit.component.IStorageComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.model.CertRecord;
import com.alipay.plus.android.transit.model.ConfigModel;

import java.util.HashMap;

/**
 * The retrieve of offline code component for external interface.
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class OfflineCodeComponent extends BaseComponent implements IOfflineCodeRetrieveComponent {

    /**
     * When this target is non-null, many methods first pass their arguments to PatchProxy.proxy;
     * if the returned result isSupported, that result stands in for the method's own work.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Volatile because generateTask reads it while stopGenerating or uninitialize may set it to
     * null.
     */
    private volatile ITransitCodeListener listener = null;

    /**
     * Replaced on every generateCode call, so errors from the running task go to the callback of
     * the most recent call.
     */
    private ErrorCallback errorCallback = null;

    /**
     * Signing inputs: offlineData and privateKey come from a cert record or from storage, and
     * uninitialize clears them to force a reload.
     */
    private volatile String offlineData;

    private volatile String privateKey;

    /**
     * Built by updateConfigModel; it supplies the permission to generate, the cert type, the
     * generate counter, the refresh intervals and the force-refresh throttle.
     */
    private volatile ConfigModel configModel;

    private volatile boolean forceRefresh = false;

    /**
     * Compared with server time in isOfflineDataExpired; while it is still 0, any positive current
     * time counts as expired.
     */
    private volatile long expireTime = 0;

    /**
     * Wall-clock time of the last successful generation; it feeds the force-refresh throttle, and
     * storeGenerateTimes writes only once it is positive.
     */
    private long lastGenerateTime = 0;

    /**
     * Set by stopGenerating and uninitialize; while true, generateCode stores new cert data but
     * schedules nothing.
     */
    private boolean canceled = false;

    /**
     * Keeps generateCode from scheduling generateTask a second time while it is already scheduled;
     * cancelGenerateTask resets it.
     */
    private boolean taskScheduled = false;

    /**
     * Set on each generateCode call and reported in the success metric of every later generation.
     */
    private boolean isManualRefresh = false;

    /**
     * Becomes true after each successful call(), so a true value at the start of call() means this
     * run is a timer repeat rather than the first run after scheduling.
     */
    private boolean autoRefreshed = false;

    /**
     * Assigned in initialize; generateCode, cancelGenerateTask and every error path of the task
     * use it, so initialize must come first.
     */
    private TimerTaskManager taskManager;

    /**
     * The repeating task: call() makes one code, and nextDelayMillSeconds supplies the interval to
     * the next run.
     */
    private TimerTaskManager.BaseTask generateTask = new TimerTaskManager.BaseTask() {
        @Override
        public void run() {
            // with force refresh enabled, generate directly instead of going through the base task
            if (forceRefresh) {
                // While forceRefresh is set, this calls call() directly and skips the base run
                // logic. Nothing clears the flag once enableForceRefresh() sets it.
                call();
            } else {
                // Without force refresh, the task runs through BaseTask's own run logic.
                super.run();
            }
        }

        // Each failure below notifies the error callback and cancels the task, so the timer stops
        // instead of repeating the failure.
        @Override
        public void call() {
            //在force refresh的入口设置autoRefresh = false
            //如果发生了force refresh,那么autoRefreshTask是被取消的即autoRefreshed == false
            if (autoRefreshed) {
                MonitorWrapper.behaviour("iap_transit_generate_auto_refresh_time", new HashMap<String, String>());
            }

            // Checked on every run, so a config that disallows generation stops the timer at its
            // next tick.
            if (!configModel.allowGenerateOfflineCode()) {
                LoggerWrapper.i("TransitCode", "Not allow to generate qr code.");
                MonitorWrapper.behaviour("iap_transit_generate_l", null);
                notifyError(new IAPError("1024", "Do not allow to generate qr code"));
                cancelGenerateTask();
                return;
            }
            //check if the offline data has expired.
            if (isOfflineDataExpired()) {
                LoggerWrapper.i("TransitCode", "offline data has expired");
                notifyError(new IAPError("1022", "offline data has expired."));
                cancelGenerateTask();
                return;
            }
            // The signature embeds server time, so generation cannot go ahead without the time
            // sync component.
            ITimeSyncComponent syncComponent = getComponent(ITimeSyncComponent.class);
            if (syncComponent == null) {
                LoggerWrapper.e("TransitCode", "Can not get server time, cause of could not find time sync component.");
                notifyError(new IAPError("1025", "can not get server time"));
                cancelGenerateTask();
                return;
            }

            try {
                String qrTxt;
                // The class-wide lock is the same one held by updateConfigModel() and
                // updateAuthInfo(). Signing can therefore not observe offlineData, privateKey and
                // configModel halfway through a replacement, even across instances.
                synchronized (OfflineCodeComponent.class) {
                    qrTxt = TransitCodeSigner.generate(offlineData, privateKey, syncComponent.getServerTime(), configModel.getCertType(), getTransitCodeManager().getTransitDelegate());
                }
                // The in-memory count rises before the hex conversion; if the conversion then
                // fails, the raised count is never written by storeGenerateTimes.
                configModel.increaseGenerateTimes();

                byte[] qrCodeBytes = null;
                PatchProxyResult hexResult = null;
                // The hex-to-byte conversion can be supplied by PatchProxy; otherwise it is done
                // inline below.
                if (redirectTarget != null) {
                    hexResult = PatchProxy.proxy(new Object[]{qrTxt}, OfflineCodeComponent.this, redirectTarget, false,
                            "70", new Class[]{String.class}, byte[].class);
                }
                if (hexResult != null && hexResult.isSupported) {
                    qrCodeBytes = (byte[]) hexResult.result;
                } else {
                    // the string is a hexadecimal value, convert to real byte array
                    if (TextUtils.isEmpty(qrTxt)) {
                        // not a hex string, keep null
                    } else if (qrTxt.length() % 2 != 0) {
                        // odd length is not a valid hex string, keep null
                    } else {
                        // Two hex digits make one byte: "0A1F" gives 2 bytes, 10 and 31, and "FF"
                        // parses to 255, which byteValue turns into -1. A non-hex pair throws
                        // NumberFormatException, which the outer catch reports as error 1025.
                        qrCodeBytes = new byte[qrTxt.length() / 2];
                        int qrCodeLen = qrTxt.length();
                        for (int i = 0, j = 0; i < qrCodeLen; i += 2, j++) {
                            qrCodeBytes[j] = Integer.valueOf(qrTxt.substring(i, i + 2), 16).byteValue();
                        }
                    }
                }

                // An empty, null or odd-length qrTxt leaves qrCodeBytes null, so it ends here in
                // the catch with error 1025.
                if (qrCodeBytes == null || qrCodeBytes.length == 0) {
                    LoggerWrapper.e("TransitCode", "failed to parse hex string");
                    throw new Exception("failed to parse hex string");
                }
                // ISO-8859-1 maps each byte value 0 to 255 to the char with the same value, so the
                // string carries the raw bytes one-for-one.
                String qrCodeTxt = new String(qrCodeBytes, "ISO-8859-1");

                // Set before storeGenerateTimes, which writes nothing while lastGenerateTime is 0.
                lastGenerateTime = System.currentTimeMillis();
                storeGenerateTimes();
                LoggerWrapper.d("TransitCode", String.format("Success to generate qr code, generate time stamp=%s, has generated times=%s", lastGenerateTime, configModel.getGenerateTimes()));
                // Without a listener the code has nowhere to go, so the timer is stopped rather
                // than left generating unseen codes. Read once, as a stop may clear it meanwhile.
                ITransitCodeListener listener = OfflineCodeComponent.this.listener;
                if (listener == null) {
                    LoggerWrapper.i("TransitCode", "business listener is null");
                    cancelGenerateTask();
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                // true means the code came from a manual refresh (generateCode with a null
                // record), and false means it came from a new cert record.
                map.put("iap_transit_generate_type", String.valueOf(isManualRefresh));
                MonitorWrapper.behaviour("iap_transit_generate_s", map);

                // The listener gets the code string together with the manual refresh interval from
                // the config.
                listener.onTransitCodeStatusChanged(new TransitCodeRefreshResult(qrCodeTxt, configModel
                        .manualRefreshTimeInterval));

                //qrcode生成，开始silently retrieve
                if (redirectTarget == null || !PatchProxy.proxy(new Object[0], OfflineCodeComponent.this,
                        redirectTarget, false, "73", new Class[0], void.class).isSupported) {
                    LoggerWrapper.d("TransitCode", "start retrieve auth silently");
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        LoggerWrapper.w("TransitCode", "network not available, return directly");
                    } else {
                        IOfflineCodeConfigComponent configComponent = getTransitCodeManager().getConfigComponent();
                        if (configComponent == null) {
                            LoggerWrapper.w("TransitCode", "configComponent not available, return " +
                                    "directly");
                        } else {
                            //总开关
                            String networkSwitch = configComponent.getSilentRetrieveSwitch();
                            //配置逻辑
                            String silentRetrieveIndex = configComponent.getSilentRetrieveIndex();
                            // An empty index defaults to "1", and an unparsable one leaves
                            // threshold at 1.
                            if (TextUtils.isEmpty(silentRetrieveIndex)) {
                                silentRetrieveIndex = "1";
                            }
                            int threshold = 1;
                            try {
                                threshold = Integer.valueOf(silentRetrieveIndex);
                            } catch (Exception e) {
                                LoggerWrapper.e("TransitCode", "parse config network switch index " +
                                        "exception");
                            }
                            // The count was already raised at this run, so with threshold 1 the
                            // first code after a reset starts retrieval; with threshold 3,
                            // retrieval starts on the third generation and repeats on every later
                            // one until the count is reset.
                            int generateIndex = configModel.getGenerateTimes();

                            int networkRetrieveStrategy = 0;
                            // "0", "1" and "2" map to strategies 0, 1 and 2; any other value maps
                            // to -1, which the second switch ignores.
                            switch (networkSwitch) {
                                case "0": {
                                    //不发请求
                                    networkRetrieveStrategy = 0;
                                    break;
                                }
                                case "1": {
                                    //全部网络静默
                                    networkRetrieveStrategy = 1;
                                    break;
                                }
                                case "2": {
                                    //仅在连Wifi的情况执行静默请求
                                    networkRetrieveStrategy = 2;
                                    break;
                                }
                                default: {
                                    networkRetrieveStrategy = -1;
                                }
                            }

                            switch (networkRetrieveStrategy) {
                                case 0: {
                                    //不发请求
                                    LoggerWrapper.d("TransitCode", "network retrieve strategy does not allow to retrieve");
                                    break;
                                }
                                case 1: {
                                    //全部网络静默
                                    LoggerWrapper.d("TransitCode", "network retrieve strategy is all network retrieve");
                                    if (generateIndex >= threshold) {
                                        LoggerWrapper.d("TransitCode", "network retrieve index strategy meet the demands, start to retrieve silently");
                                        getTransitCodeManager().retrieveAuth();
                                    }
                                    break;
                                }
                                case 2: {
                                    //wifi静默
                                    int networkType = NetworkUtils.getNetworkType(getContext());
                                    LoggerWrapper.d("TransitCode", "network retrieve strategy is wifi only");
                                    // Retrieval in this strategy happens only when getNetworkType
                                    // returns 3 and the count has reached the threshold.
                                    if (networkType == 3) {
                                        if (generateIndex >= threshold) {
                                            LoggerWrapper.d("TransitCode", "network retrieve meet the " +
                                                    "network demand and index demand, start to retrieve silently");
                                            getTransitCodeManager().retrieveAuth();
                                        }
                                    }
                                    break;
                                }
                                default: {

                                }
                            }
                        }

                    }
                }
                // Marks this run as done, so the next timer run records the auto-refresh metric.
                autoRefreshed = true;
            } catch (Exception e) {
                LoggerWrapper.e("TransitCode", "failed to generate qr code", e);
                notifyError(new IAPError("1025", "generating qr code is " +
                        "failure"));
                cancelGenerateTask();
                MonitorWrapper.behaviour("iap_transit_generate_f", null);
            }
        }

        @Override
        public int nextDelayMillSeconds() {
            // Read on every run, so a rebuilt configModel changes the interval without
            // rescheduling.
            return configModel.autoRefreshTimeInterval;
        }
    };

    @Override
    public void registerListener(ITransitCodeListener listener) {
        // Registering a listener re-arms the component after stopGenerating() or uninitialize() set
        // canceled.
        this.listener = listener;
        this.canceled = false;
    }

    @Override
    public synchronized void generateCode(@Nullable CertRecord certRecord, @NonNull ErrorCallback errorCallback) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{certRecord, errorCallback}, this, redirectTarget,
                false, "58", new Class[]{CertRecord.class, ErrorCallback.class}, void.class).isSupported) {
            return;
        }
        this.errorCallback = errorCallback;

        LoggerWrapper.i("TransitCode", "start generate qr code task.");
        // A new record is always passed to storeCertData, which itself rejects invalid data. The
        // config is rebuilt from storage and the count is reset to 0 only in memory; the reset is
        // persisted on the next successful generation.
        if (certRecord != null) {
            //验证本次传递的密钥对有效期
            if (isCertValid(certRecord.instCertData, certRecord.privateKey, certRecord.expireTime)) {
                LoggerWrapper.i("TransitCode", "The input cert data is valid.");
                offlineData = certRecord.instCertData;
                privateKey = certRecord.privateKey;
                expireTime = certRecord.expireTime;
            }
            storeCertData(certRecord.instCertData, certRecord.privateKey, certRecord.expireTime, certRecord.config, certRecord.certType);
            updateConfigModel();
            configModel.resetGenerateTimes(0);
            isManualRefresh = false;
        } else {
            isManualRefresh = true;
        }


        // The canceled check comes after the new record is stored, so a canceled component still
        // saves incoming cert data.
        if (canceled) {
            LoggerWrapper.i("TransitCode", "generate code has canceled.");
            return;
        }

        // If the fields in memory are incomplete, storage is the fallback; a failed load reports
        // error 1021.
        if (!isCertValid(offlineData, privateKey, expireTime)) {
            LoggerWrapper.i("TransitCode", "the cert data is empty.");
            if (!loadCertData()) {
                notifyError(new IAPError("1021", "offline data has expired"));
                return;
            }
        }

        if (isOfflineDataExpired()) {
            LoggerWrapper.i("TransitCode", "the cert data is expired.");
            notifyError(new IAPError("1022", "offline data has expired"));
            return;
        }
        // The throttle applies only to manual refreshes; a new cert record always goes through.
        if (certRecord == null && !configModel.isAllowForceRefresh(lastGenerateTime)) {
            LoggerWrapper.i("TransitCode", "Ignore: too busy to force refresh");
            notifyError(new IAPError("1026", "too busy to force refresh"));
            //太快强制刷新需要阻塞
            return;
        }

        // A manual refresh cancels the running task, which clears taskScheduled so that the task
        // is scheduled again below.
        if (certRecord == null) {
            cancelGenerateTask();
        }

        // With a new record and a task already scheduled, nothing is rescheduled; the running task
        // picks up the new fields on its next run.
        if (!taskScheduled) {
            taskScheduled = true;
            autoRefreshed = false;
            taskManager.scheduleTask(generateTask);
        }


    }

    /**
     * Null errors are dropped, and errors are forwarded only to the callback from the latest
     * generateCode.
     */
    private void notifyError(IAPError error) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{error}, this, redirectTarget, false, "59",
                new Class[]{IAPError.class}, void.class).isSupported) {
            if (error == null) {
                //ignore
                return;
            }

            // Errors raised before any generateCode call, or after uninitialize(), are only
            // logged.
            if (errorCallback == null) {
                LoggerWrapper.i("TransitCode", "ignore: error callback is null");
                return;
            }
            errorCallback.onError(error);
        }
    }

    /**
     * Checks only that both strings are non-empty and that the expiry is positive; comparing the
     * expiry with the current time is left to isOfflineDataExpired.
     */
    private boolean isCertValid(String name, String content, long certExpireTime) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, content, certExpireTime}, this,
                    redirectTarget, false, "60", new Class[]{String.class, String.class, long.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(content) && certExpireTime > 0;
    }

    /**
     * Prefers server time and falls back to the device clock when there is no time sync component.
     * With expireTime 1000, a time of 1001 is expired and a time of exactly 1000 is not.
     */
    private boolean isOfflineDataExpired() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "61",
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }


        long nowTime = System.currentTimeMillis();
        ITimeSyncComponent syncComponent = getComponent(ITimeSyncComponent.class);
        if (syncComponent != null) {
            nowTime = syncComponent.getServerTime();
        }
        boolean expired = nowTime > expireTime;
        if (expired) {
            MonitorWrapper.behaviour("iap_transit_data_ood", null);
        }
        return expired;
    }

    /**
     * Writes all five fields. The &= chain still tries every write after a failure and returns
     * true only if all of them succeed. A null or empty config is stored as "", and type is stored
     * unchecked.
     */
    private synchronized boolean storeCertData(String name, String content, long certExpireTime, String value,
                                               String type) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, content, certExpireTime, value, type}, this,
                    redirectTarget, false, "62", new Class[]{String.class, String.class, long.class,
                            String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }


        LoggerWrapper.i("TransitCode", "Start to store cert data.");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content) || certExpireTime <= 0) {
            LoggerWrapper.e("TransitCode", "can not store offline data into storage with empty " +
                    "value");
            return false;
        }

        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        if (storageComponent == null) {
            LoggerWrapper.w("TransitCode", "can not store offline data into storage.");
            return false;
        }

        boolean success;
        // These keys must match the ones read in loadCertData() and updateConfigModel().
        success = storageComponent.putString("k_o_d", name);
        success &= storageComponent.putString("k_p_k", content);
        success &= storageComponent.putString("k_e_t", String.valueOf(certExpireTime));
        success &= storageComponent.putString("k_c", value);
        success &= storageComponent.putString("k_c_t", type);

        LoggerWrapper.i("TransitCode", "the result of storing offline data = " + success);
        return success;
    }

    /**
     * Fills offlineData, privateKey and expireTime from storage and returns true only when all
     * three are present and the expiry parses as a number.
     */
    private synchronized boolean loadCertData() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "63",
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        LoggerWrapper.i("TransitCode", "Start to read cert data from storage.");
        IStorageComponent storageComponent = getComponent(IStorageComponent.class);
        if (storageComponent == null) {
            LoggerWrapper.w("TransitCode", "can not access offline data from storage.");
            return false;
        }

        offlineData = storageComponent.getString("k_o_d");
        privateKey = storageComponent.getString("k_p_k");
        String expireString = storageComponent.getString("k_e_t");
        // A missing field makes the load fail, but offlineData and privateKey keep the values just
        // read, possibly null or empty.
        if (TextUtils.isEmpty(offlineData) || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(expireString)) {
            LoggerWrapper.i("TransitCode", "the retrieve data from storage is incomplete.");
            return false;
        }

        try {
            expireTime = Long.valueOf(expireString);
        } catch (Exception e) {
            LoggerWrapper.e("TransitCode", "can not get the expired time of offline data", e);
            return false;
        }
        // The config model is built from storage only when none exists, so a model already in
        // memory and its cert type are kept.
        if (configModel == null) {
            updateConfigModel();
            String certType = storageComponent.getString("k_c_t");
            configModel.setCertType(certType);
        }

        //读取二维码已生成次数
        if (redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "64",
                new Class[0], void.class).isSupported) {
            // The stored count is read only when the in-memory count is 0; a missing or
            // non-numeric stored value leaves it unchanged.
            if (configModel.generateTimes > 0) {
                //本地已经有数据就不要从本地重新读取
            } else {
                LoggerWrapper.i("TransitCode", "Start to read generate times from storage.");
                IStorageComponent storageGenerateTimes = getComponent(IStorageComponent.class);
                if (storageGenerateTimes == null) {
                    LoggerWrapper.w("TransitCode", "can not access offline data from storage.");
                } else {
                    String generateTimes = storageGenerateTimes.getString("k_g_t");
                    try {
                        configModel.resetGenerateTimes(Integer.valueOf(generateTimes));
                        LoggerWrapper.i("TransitCode", "Success to read generate times from storage.");
                    } catch (Exception e) {
                        LoggerWrapper.e("TransitCode", "can not fetch last generate time stamp");
                    }
                }
            }
        }
        LoggerWrapper.i("TransitCode", "Success to read cert data from storage.");
        return true;
    }

    /**
     * Persists configModel.generateTimes; returns false without writing before the first
     * successful generation.
     */
    private boolean storeGenerateTimes() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "65",
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }


        if (lastGenerateTime > 0) {
            LoggerWrapper.i("TransitCode", "Start to store generate info into storage.");
            IStorageComponent storageComponent = getComponent(IStorageComponent.class);
            if (storageComponent == null) {
                LoggerWrapper.w("TransitCode", "can not access offline data from storage.");
                return false;
            }
            // Persisted so that updateConfigModel() and loadCertData() restore the count after a
            // restart.
            return storageComponent.putString("k_g_t", String.valueOf(configModel.generateTimes));
        } else {
            return false;
        }
    }

    @Override
    public synchronized void stopGenerating() {
        if (redirectTarget != null && PatchProxy.proxy(new Object[0], this, redirectTarget, false, "66",
                new Class[0], void.class).isSupported) {
            return;
        }

        LoggerWrapper.i("TransitCode", "Cancel generate qr code task.");
        cancelGenerateTask();
        this.listener = null;
        canceled = true;
    }

    @Override
    public void initialize(TransitCodeManager manager) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{manager}, this, redirectTarget, false, "67",
                new Class[]{TransitCodeManager.class}, void.class).isSupported) {
            super.initialize(manager);
            taskManager = TimerTaskManager.getInstance();
        }
    }

    @Override
    public void uninitialize() {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "68",
                new Class[0], void.class).isSupported) {
            super.uninitialize();
            cancelGenerateTask();
            this.listener = null;
            this.errorCallback = null;
            // After this, generateCode generates nothing until a listener is registered, and
            // the cleared keys force a reload from storage.
            canceled = true;
            offlineData = null;
            privateKey = null;
        }
    }

    /**
     * Runs on every failure path in call() as well as on stop, manual refresh and uninitialize.
     */
    private void cancelGenerateTask() {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "69",
                new Class[0], void.class).isSupported) {
            LoggerWrapper.i("TransitCode", "stop generate QR code task.");
            taskManager.cancelTask(generateTask);
            // Clearing both flags lets the next generateCode schedule the task again and keeps
            // the auto-refresh metric from counting the first run.
            taskScheduled = false;
            autoRefreshed = false;
        }
    }

    @Override
    public void updateConfigModel() {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "72",
                new Class[0], void.class).isSupported) {
            synchronized (OfflineCodeComponent.class) {
                LoggerWrapper.d("TransitCode", "start to update config model");
                IOfflineCodeConfigComponent component = getComponent(IOfflineCodeConfigComponent.class);
                IStorageComponent storageComponent = getComponent(IStorageComponent.class);
                if (component != null && storageComponent != null) {
                    String configString = component.getSectionConfig();
                    String certConfig = storageComponent.getString("k_c");
                    String certType = storageComponent.getString("k_c_t");
                    String storeQrCodeTimes = storageComponent.getString("k_g_t");

                    if (!TextUtils.isEmpty(configString)) {
                        LoggerWrapper.d("TransitCode", "config is not empty, create config model from config");
                        configModel = ConfigModel.createNewConfigModel(configString);
                    } else {
                        LoggerWrapper.d("TransitCode", "config is empty, create config model from cert config");
                        configModel = ConfigModel.createNewConfigModel(certConfig);
                    }
                    configModel.setCertType(certType);

                    if (!TextUtils.isEmpty(storeQrCodeTimes)) {
                        try {
                            configModel.resetGenerateTimes(Integer.valueOf(storeQrCodeTimes));
                            LoggerWrapper.d("TransitCode", LoggerWrapper.buildMessage("config has " +
                                    "generated %s times", storeQrCodeTimes));
                        } catch (Exception e) {
                            LoggerWrapper.e("TransitCode", "parse generate times exception");
                        }
                    }
                } else {
                    LoggerWrapper.w("TransitCode",
                            "lack of necessary component(config or storage) to deal with config, return directly");
                }
            }
        }
    }

    @Override
    public void enableForceRefresh() {
        forceRefresh = true;
    }


    @Override
    public void updateAuthInfo(CertRecord certRecord) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{certRecord}, this, redirectTarget, false, "71",
                new Class[]{CertRecord.class}, void.class).isSupported) {
            return;
        }

        if (certRecord == null) {
            //ignore
            return;
        }

        if (!isCertValid(certRecord.instCertData, certRecord.privateKey, certRecord.expireTime)) {
            //ignore
            return;
        }

        LoggerWrapper.i("TransitCode", "The input cert data is valid.");
        if (!storeCertData(certRecord.instCertData, certRecord.privateKey, certRecord.expireTime, certRecord.config, certRecord.certType)) {
            //存储失败就不要走之后的逻辑了
            return;
        }


        // Cert fields, config rebuild and count reset change together under the class lock. The
        // reset count of 0 is then persisted, replacing any count restored from storage by
        // updateConfigModel().
        synchronized (OfflineCodeComponent.class) {
            offlineData = certRecord.instCertData;
            privateKey = certRecord.privateKey;
            expireTime = certRecord.expireTime;
            updateConfigModel();
            configModel.resetGenerateTimes(0);
            configModel.setCertType(certRecord.certType);
            storeGenerateTimes();
        }
    }

}

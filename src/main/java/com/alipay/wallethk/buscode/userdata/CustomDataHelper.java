/*
 * Persists one value of type T per user in an encrypted preference entry and keeps it in step with
 * a copy on the server. load reads the entry from a preferences file named from fileName and the
 * current user id, decrypts it, and turns it back into T through the converter or fastjson.
 * setValue and saveValue write the value back, bump a persisted modify counter, record whether an
 * upload is due, and then call tryUploadToServer, which sends the value through
 * BuscodeRpcHelper.updateUserCustom when uploadKey is set. load must run first: until it does,
 * preferences is null so nothing is written, and initialized is false so no upload starts. The
 * counter lets a finished upload tell whether the value changed while the request was in flight.
 */
package com.alipay.wallethk.buscode.userdata;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.imobilewallet.common.facade.result.UpdateUserCustomResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.androidannotations.UserInfoUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.RpcHelper;

import java.lang.reflect.ParameterizedType;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class CustomDataHelper<T> {
    /**
     * Shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect redirector;

    private String fileName;
    private String key;
    /**
     * The current in-memory value; it is null when nothing is stored or when parsing failed.
     */
    public T value;
    /**
     * The key sent to the server; when it is null or empty, uploads are skipped but local saves
     * still happen.
     */
    private String uploadKey;
    /**
     * Optional; when it is null, fastjson handles both serialising and parsing.
     */
    private ModelConverter<T> converter;

    /**
     * Null until load runs; every write method checks it and skips persisting while it is null.
     */
    private APSharedPreferences preferences;
    /**
     * True while an upload request is outstanding, which keeps another upload from starting.
     */
    private boolean uploading = false;
    private boolean initialized = false;

    /**
     * Stored in the same preferences file as the value entry, alongside MODIFY_COUNT.
     */
    private static final String SHOULD_UPLOAD = "SHOULD_UPLOAD";
    private static final String MODIFY_COUNT = "MODIFY_COUNT";
    /**
     * Incremented on each save and persisted; an upload remembers the count it started with.
     */
    public int modifyCount;
    public boolean shouldUpload;

    public CustomDataHelper(@NonNull String fileName,
                            @NonNull String key, String uploadKey, ModelConverter<T> converter) {
        // Both are used to locate the stored entry, so they are checked at construction; uploadKey
        // and converter may be null.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("fileName , key can not be empty!");
        }
        this.fileName = fileName;
        this.key = key;
        this.uploadKey = uploadKey;
        this.converter = converter;
    }

    public final void load() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "626", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Set before anything else, so uploads become possible even if the reads below find
        // nothing.
        initialized = true;
            // The per-user file is opened again on each load, so a different user id between loads
            // switches to that user's file.
            preferences = getPreferences();
            String storedValue = null;
            if (preferences != null) {
                storedValue = preferences.getString(key, null);
                if (!TextUtils.isEmpty(storedValue)) {
                    try {
                        // If decrypting throws, the error is only logged and storedValue keeps the
                        // raw stored text, which the parse below then tries.
                        storedValue = TaobaoSecurityEncryptor.decrypt(AlipayApplication.getInstance().getApplicationContext(), storedValue);
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error("UploadHelper", "init: decrypt error.", e);
                    }
                }
                // The flags are only read when preferences exists; otherwise they keep their
                // current in-memory values.
                shouldUpload = preferences.getBoolean(SHOULD_UPLOAD, false);
                modifyCount = preferences.getInt(MODIFY_COUNT, 0);
            }
            try {
                if (!TextUtils.isEmpty(storedValue)) {
                    if (converter != null)
                        this.value = converter.deserialize(storedValue);
                    else
                        this.value = JSONObject.parseObject(storedValue, resolveValueClass());
                } else {
                    this.value = null;
                }
            } catch (Throwable th) {
                this.value = null;
                LoggerFactory.getTraceLogger().error("UploadHelper", "TicketManager: parse ticketType error:", th);
            }
    }

    private Class<T> resolveValueClass() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "627", new Class[0], Class.class);
            if (proxyResult.isSupported) {
                return (Class) proxyResult.result;
            }
        }

            try {
                // Reads T from the runtime class's generic superclass, so it only resolves when
                // the helper is a subclass declared with a concrete type argument, such as an
                // anonymous new CustomDataHelper<Foo>(...) {}. A direct instance has Object as its
                // superclass, so the cast fails and null is returned.
                return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("UploadHelper", "getTClass error: ", e);
                return null;
            }
    }

    public final void setValue(T t, boolean shouldUpload) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t, shouldUpload ? (byte) 1 : (byte) 0}, this, redirector, false, "628", new Class[]{Object.class, Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // The value is replaced first, because saveValue serialises whatever is in the field.
        this.value = t;
        saveValue(shouldUpload);
    }

    public final void saveValue(boolean upload) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upload ? (byte) 1 : (byte) 0}, this, redirector, false, "629", new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        String str = "";
        // A null value, or a serialisation error that leaves str empty, writes an empty string,
        // which load later reads back as null.
        if (this.value != null) {
            try {
                // Local storage uses serializeForStorage while uploadToServer uses serialize, so
                // the stored and uploaded forms may differ.
                if (converter != null)
                    str = converter.serializeForStorage(this.value);
                else
                    str = JSON.toJSONString(this.value);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("UploadHelper", "saveValue: newValue toJson error:", e);
            }
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                str = TaobaoSecurityEncryptor.encrypt(AlipayApplication.getInstance().getApplicationContext(), str);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("UploadHelper", "saveValue: encrypt error.", e);
            }
        }
        if (this.preferences != null) {
            this.preferences.putString(this.key, str);
            this.preferences.apply();
        }
        // The count is bumped before tryUploadToServer so that an upload started here captures
        // this save's count. For example, count 4 becomes 5, the upload snapshots 5, and only a
        // success reported while the count is still 5 clears shouldUpload. This also runs when
        // preferences is null, so the in-memory count can move ahead of the stored one.
        increaseModifyCount();
        // Passing false clears the flag even if an earlier save still wanted an upload.
        setShouldUpload(upload);
        tryUploadToServer();
    }

    public final void increaseModifyCount() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "630", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UploadHelper", "increaseModifyCount() called");
            this.modifyCount++;
            // The counter wraps to 0 when it reaches Integer.MAX_VALUE: from MAX_VALUE - 1 the
            // increment gives MAX_VALUE, which is reset to 0, so it never goes negative.
            if (this.modifyCount >= Integer.MAX_VALUE) {
                this.modifyCount = 0;
            }
            if (this.preferences != null) {
                this.preferences.putInt(MODIFY_COUNT, this.modifyCount);
                this.preferences.apply();
            }
    }

    private void setShouldUpload(boolean shouldUpload) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shouldUpload ? (byte) 1 : (byte) 0}, this, redirector, false, "631", new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UploadHelper", "setShouldUpload() called with: shouldUpload = [" + shouldUpload + "]");
            this.shouldUpload = shouldUpload;
            if (this.preferences != null) {
                this.preferences.putBoolean(SHOULD_UPLOAD, shouldUpload);
                this.preferences.apply();
            }
    }

    public final void tryUploadToServer() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "632", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UploadHelper", "tryUploadToServer() called. uploading=" + this.uploading + ", shouldUpload=" + this.shouldUpload);
            // An upload starts only after load, with none in flight, and when the last save asked
            // for one. A save made during an upload returns here without sending anything.
            if (this.initialized && !this.uploading && this.shouldUpload) {
                uploadToServer();
            }
    }

    private void uploadToServer() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "633", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UploadHelper", "uploadToServer() called");
            // Returns before uploading is set, so shouldUpload stays as it is and no request is
            // made.
            if (TextUtils.isEmpty(uploadKey)) {
                LoggerFactory.getTraceLogger().debug("UploadHelper", "uploadToServer: uploadKey is empty, return");
                return;
            }

            // The count is captured before the request so that onUploadSuccess can compare it with
            // the count at completion.
            final int count = this.modifyCount;
            // Raised here and lowered on each exit below: a null payload, onSuccess, onError and
            // onFinish.
            this.uploading = true;
            String uploadValue = null;

            try {
                if (converter != null)
                    uploadValue = converter.serialize(value);
                else
                    uploadValue = JSON.toJSONString(value);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // A serialisation failure leaves uploadValue null. uploading is cleared so a later
            // call can try again, and shouldUpload stays set.
            if (uploadValue == null) {
                this.uploading = false;
                return;
            }

            BuscodeRpcHelper.updateUserCustom(uploadKey, uploadValue, new RpcHelper.Callback<UpdateUserCustomResult>() {
                public static ChangeQuickRedirect redirector;

                @Override
                public final void onSuccess(UpdateUserCustomResult updateUserCustomResult) {
                    if (redirector != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{updateUserCustomResult}, this, redirector, false, "636", new Class[]{UpdateUserCustomResult.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }

                        // Cleared before onUploadSuccess so the flag no longer blocks a new
                        // upload.
                        uploading = false;
                        onUploadSuccess(count);
                }

                @Override
                public final void onError(IAPError error, ErrorInteractionModel interactionModel, boolean isOverflow) {
                    if (redirector != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error, interactionModel, isOverflow ? (byte) 1 : (byte) 0}, this, redirector, false, "637", new Class[]{IAPError.class, ErrorInteractionModel.class, Boolean.TYPE}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }

                        // A failed upload leaves shouldUpload set, so the value is sent again on
                        // the next tryUploadToServer call.
                        uploading = false;
                        LoggerFactory.getTraceLogger().debug("UploadHelper", "onFailed() called with: error = [" + error + "], interactionModel = [" + interactionModel + "], isProcessed = [" + isOverflow + "]");
                }

                @Override
                public final void onFinish() {
                    if (redirector != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "638", new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }

                        // uploading is cleared here as well, so the flag is lowered whichever of
                        // the three callbacks runs.
                        uploading = false;
                }
            });

    }

    private void onUploadSuccess(int modifyCount) {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{modifyCount}, this, redirector, false, "634", new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

            LoggerFactory.getTraceLogger().debug("UploadHelper", "onUploadSuccess() called with: modifyCount = [" + modifyCount + "], latest modifyCount=" + this.modifyCount);
            // shouldUpload is only cleared when no save happened during the upload; otherwise the
            // counts differ and the newer value still counts as pending. For example, if the
            // upload started at count 5 and a save moved it to 6, the flag is kept.
            if (this.modifyCount == modifyCount) {
                setShouldUpload(false);
            }
    }

    private APSharedPreferences getPreferences() {
        if (redirector != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "635", new Class[0], APSharedPreferences.class);
            if (proxyResult.isSupported) {
                return (APSharedPreferences) proxyResult.result;
            }
        }

            // Preferences are kept per user: the file name is fileName, an underscore, and the
            // current user id.
            String userId = UserInfoUtil.getUserId();
            return SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getApplicationContext(), fileName + '_' + userId);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface ModelConverter<T> {
        T deserialize(@NonNull String payload);

        String serialize(T model);

        String serializeForStorage(T model);
    }
}

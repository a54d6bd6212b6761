/*
 * Keeps the user's chosen seat type in one process-wide instance. A CustomDataHelper stores the
 * choice under fixed keys and converts it to and from its value string, looking values up among
 * the configured seat entries. release loads the stored value and marks the manager as loaded.
 * processData and flushData act only once the inherited released flag is set, so nothing is
 * stored, reported or uploaded before then. New choices arrive through processData, which stores
 * them with the current sign status and then notifies observers.
 */
package com.alipay.wallethk.buscode.seat;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.userdata.BaseUserDataManager;
import com.alipay.wallethk.buscode.userdata.CustomDataHelper;
import com.alipay.wallethk.buscode.userdata.UserData;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SeatTypeManager extends BaseUserDataManager {
    // Hot-patch hook; when set, patched methods are dispatched through PatchProxy
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Declared volatile so that the unlocked first check in getInstance sees a fully built
     * instance.
     */
    private static volatile SeatTypeManager instance = null;
    /**
     * Built once, when the class is first initialised, so it reads the seat configuration at that
     * moment.
     */
    private static final UserData defaultSeatType = new DefaultSeatType();
    /**
     * Created together with the manager. It holds the current value plus the shouldUpload and
     * modifyCount fields that release logs.
     */
    protected CustomDataHelper<UserData> seatTypeHelper = new CustomDataHelper<>("hk_buscode_seat",
            "KEY_CURRENT_POSITION_TYPE",
            "HK_TRANSIT_POSITION_TYPE",
            new CustomDataHelper.ModelConverter(){
                public static ChangeQuickRedirect redirectTarget;

                // Both serializers return the entry's value string, or null when the entry or its
                // item is missing. An entry without an item is therefore never written out.
                @Override
                public String serialize(Object object) {
                    UserData userData = (UserData) object;
                    if (redirectTarget != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{userData},this,redirectTarget,false,"370",new Class[]{UserData.class},String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                    }
                    return (userData == null || userData.item == null) ? null : userData.getValue();
                }

                @Override
                public String serializeForStorage(Object object) {
                    UserData userData = (UserData) object;
                    if (redirectTarget != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{userData},this,redirectTarget,false,"369",new Class[]{UserData.class},String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                    }
                    return (userData == null || userData.item == null) ? null : userData.getValue();
                }

                @Override
                public UserData deserialize(@NonNull String value) {
                    if (redirectTarget != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,redirectTarget,false,"368",new Class[]{String.class},UserData.class);
                        if (result.isSupported) {
                            return (UserData) result.result;
                        }
                    }
                    List<UserData> userDataList = ConfigHelper.getSeatInfo().users;
                    if (userDataList == null || userDataList.isEmpty()) {
                        return null;
                    }
                    for (UserData userData : userDataList) {
                        if (userData != null && TextUtils.equals(value, userData.getValue())) {
                            return userData;
                        }
                    }
                    return null;
                }

            }
    );

    private SeatTypeManager() { }

    @Override
    public final void release() {
        // Returning here skips the load, so the loaded flag keeps its previous value.
        if (redirectTarget != null && PatchProxy.proxy(new Object[0],this,redirectTarget,false,"361",new Class[0],Void.TYPE).isSupported) {
            return;
        }
        // The base release runs first. The stored value is then read into seatTypeHelper.value
        // before loaded is set.
        super.release();
        seatTypeHelper.load();
        loaded = true;
        LoggerFactory.getTraceLogger().debug("SeatTypeManager", "init() called. positionType=" + seatTypeHelper.value + ", shouldUpload=" + seatTypeHelper.shouldUpload + ", modifyCount=" + seatTypeHelper.modifyCount);
    }

    /**
     * Double-checked locking: once the instance exists, the fast path avoids the lock. The second
     * check inside the lock stops two threads that both saw null from creating two managers.
     */
    public static SeatTypeManager getInstance() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirectTarget, true, "362", new Class[0], SeatTypeManager.class);
            if (result.isSupported) {
                return (SeatTypeManager) result.result;
            }
        }
        if (instance != null) {
            return instance;
        }
        synchronized (SeatTypeManager.class) {
            if (instance == null) {
                instance = new SeatTypeManager();
            }
        }
        return instance;
    }

    @Override
    public final boolean isInvalid() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "365", new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        UserData userData = seatTypeHelper.value;
        return userData == null || TextUtils.isEmpty(userData.getValue());
    }

    public final void flushData() {
        // Does nothing until the manager has been released.
        if ((redirectTarget == null || !PatchProxy.proxy(new Object[0], this, redirectTarget, false, "367", new Class[0], Void.TYPE).isSupported) && released) {
            seatTypeHelper.tryUploadToServer();
        }
    }

    @Override
    public final void processData(Object object) {
        UserData userData = (UserData) object;
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{userData}, this, redirectTarget, false, "366", new Class[]{UserData.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("SeatTypeManager", "initUserData() called with: positionType = [" + userData + "]");
            // Before release, the new value is dropped without being stored or sent to observers.
            if (released) {
                // Sign status is read at the moment of each change and passed to setValue along
                // with the value.
                boolean signed = SignStatusUtil.isActive(BuscodeBizUtil.getSigned());
                seatTypeHelper.setValue(userData, signed);
                // Observers are told only after the helper already holds the new value.
                notifyObservers(userData);
            }
        }
    }
}

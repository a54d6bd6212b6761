/*
 * Keeps the process-wide current ticket type and the list of selectable ticket types, persisting
 * the current one through a CustomDataHelper and uploading it on save(). release() loads the
 * stored value, applies any configured value replacement, then fills the list from the local cache
 * and refreshes it with a TICKET_TYPE transit query whose callback (TicketTypeListCallback)
 * rewrites both the cache and the list. initUserData and updateUserData change the current type
 * only while the released flag is set, and notify observers. switchTicketType picks a list entry
 * by value and cabin type and routes it through updateUserData.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.model.DefaultTicketType;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.ticket.util.TicketTypeListCache;
import com.alipay.wallethk.buscode.userdata.BaseUserDataManager;
import com.alipay.wallethk.buscode.userdata.CustomDataHelper;
import com.alipay.wallethk.buscode.userdata.UserData;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.RpcHelper;
import com.alipay.wallethk.buscode.util.SignStatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketManager extends BaseUserDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback returned by getCurrentTicketType when no valid value is stored, and the only entry
     * of ticketTypes until a list query result is applied.
     */
    private static final TicketType defaultTicket = new DefaultTicketType();
    private static volatile TicketManager instance = null;
    /**
     * Persists the current ticket type. The converter maps a TicketType to JSON of its
     * TransitTlvItem for storage and back, and to the bare ticket value for serialize.
     */
    protected CustomDataHelper<TicketType> dataHelper = new CustomDataHelper<TicketType>("hk_buscode_ticket", "KEY_CURRENT_TICKET_TYPE", "HK_TRANSIT_TICKET_TYPE", new CustomDataHelper.ModelConverter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(@NonNull String json) {
            // When a patch redirect is installed and PatchProxy reports this call as supported,
            // the proxy's result replaces the body; the same guard opens each method below.
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "477", new Class[]{String.class}, TicketType.class);
                if (proxy.isSupported) {
                    return (TicketType) proxy.result;
                }
            }
            // Parses stored JSON back into a TransitTlvItem and wraps it, the inverse of toJson.
            return new TicketType(JSONObject.parseObject(json, TransitTlvItem.class));
        }

        @Override
        public final String serialize(Object obj) {
            // The cast runs before the patch check, so an argument that is not a TicketType fails
            // even when the call is patched.
            TicketType ticketType = (TicketType) obj;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ticketType}, this, changeQuickRedirect, false, "479", new Class[]{TicketType.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            // Returns only the ticket value string, not the whole item, and null for a missing
            // type or a type without an item.
            return ticketType == null || ticketType.item == null ? null : ticketType.getValue();
        }

        @Override
        public final String serializeForStorage(Object obj) {
            // Storage gets the full item as JSON, whereas serialize yields only the value string.
            return toJson((TicketType) obj);
        }

        private String toJson(TicketType ticketType) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ticketType}, this, changeQuickRedirect, false, "478", new Class[]{TicketType.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            if (ticketType != null && ticketType.item != null) {
                try {
                    // Serializes the whole item with fastjson; a failure is logged and falls
                    // through to null, so storage receives null instead of an exception.
                    return JSONObject.toJSONString(ticketType.item);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("TicketManager", "saveTickType: ticketType toJson error:", e);
                }
            }
            return null;
        }
    });
    private List<TicketType> ticketTypes = new ArrayList<>();

    private TicketManager() {
        // Seeds the list with the default type so switchTicketType has a candidate before any
        // query result arrives.
        this.ticketTypes.add(defaultTicket);
    }

    // Lets the query callback update the private ticket type list.
    static void applyTicketTypes(TicketManager manager, TransitTlvQueryResult transitTlvQueryResult) {
        manager.updateTicketTypes(transitTlvQueryResult);
    }

    @Override
    public final void processData(Object data) {
        // Assumes data is a TicketType; any other type fails the cast.
        initUserData((TicketType) data);
    }

    @Override
    public final void release() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "460", new Class[0], Void.TYPE).isSupported) {
            super.release();
            // Loads the persisted type before replaceTicketValue so the replacement rules apply to
            // the stored value; when nothing valid is stored, getCurrentTicketType hands back the
            // shared defaultTicket, whose item is then changed in place if its value is configured
            // for replacement.
            this.dataHelper.load();
            // The value is saved with saveValue(true) only when a replacement happened and the
            // sign status is active; otherwise nothing is saved here, even if the item was changed
            // in place.
            if (replaceTicketValue(getCurrentTicketType()) && SignStatusUtil.isActive(BuscodeBizUtil.getSigned())) {
                this.dataHelper.saveValue(true);
            }
            LoggerFactory.getTraceLogger().debug("TicketManager", "init() called. tickType=" + this.dataHelper.value + ", shouldUpload=" + this.dataHelper.shouldUpload + ", modifyCount=" + this.dataHelper.modifyCount);
            // loaded follows the multi-ticket config switch, not the result of the load above.
            this.loaded = ConfigHelper.isBuscodeMultiTicketSwitch();
            // Runs after the current type is loaded; cached entries fill the list at once and the
            // query refreshes it again when it returns.
            loadTicketTypeList();
        }
    }

    public static TicketManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "461", new Class[0], TicketManager.class);
            if (proxy.isSupported) {
                return (TicketManager) proxy.result;
            }
        }
        // Double-checked locking; instance is volatile so another thread never sees a partly built
        // manager.
        if (instance == null) {
            synchronized (TicketManager.class) {
                if (instance == null) {
                    instance = new TicketManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void clearObservers() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "462", new Class[0], Void.TYPE).isSupported) {
            super.clearObservers();
            LoggerFactory.getTraceLogger().debug("TicketManager", "reset() called");
            // Bumps the helper's modify count after observers are cleared; the count is logged in
            // release().
            this.dataHelper.increaseModifyCount();
        }
    }

    @NonNull
    public final TicketType getCurrentTicketType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "463", new Class[0], TicketType.class);
            if (proxy.isSupported) {
                return (TicketType) proxy.result;
            }
        }
        // isInvalid() is true when the stored value is null or empty. In that case defaultTicket
        // is returned, which keeps the result non-null.
        return isInvalid() ? defaultTicket : this.dataHelper.value;
    }

    @Override
    public final boolean isInvalid() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "464", new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Reads the helper's in-memory value, so the answer reflects the last load or setValue,
        // not storage directly.
        return isEmptyTicketType(this.dataHelper.value);
    }

    public static boolean isEmptyTicketType(TicketType ticketType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ticketType}, null, changeQuickRedirect, true, "465", new Class[]{TicketType.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Null-safe: a null type, or one whose getValue() is null or empty, counts as empty.
        return ticketType == null || TextUtils.isEmpty(ticketType.getValue());
    }

    public final void initUserData(TicketType ticketType) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{ticketType}, this, changeQuickRedirect, false, "466", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("TicketManager", "initUserData() called with: ticketType = [" + ticketType + "]");
            // Ignored until the released flag is set, so earlier calls neither change the value
            // nor notify.
            if (this.released) {
                boolean replaced = replaceTicketValue(ticketType);
                boolean isActive = SignStatusUtil.isActive(BuscodeBizUtil.getSigned());
                // replaced stays true only when a config replacement happened and the sign status
                // is active; setValue takes it as its second argument, unlike updateUserData,
                // which passes true whenever the status is active.
                if (!replaced || !isActive) {
                    replaced = false;
                }
                this.dataHelper.setValue(ticketType, replaced);
                // Observers are notified even when the new type equals the current one.
                notifyObservers(ticketType);
            }
        }
    }

    /**
     * Rewrites the type's value in place from the replace config keyed by the current value; for
     * example, an entry mapping A to B turns item.value A into B and returns true. Returns false
     * with no change when the config is missing, has no key for the value, or the type has no
     * item. The mapped value goes through String.valueOf, so a null mapping becomes the text
     * "null".
     */
    private boolean replaceTicketValue(@NonNull TicketType ticketType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ticketType}, this, changeQuickRedirect, false, "467", new Class[]{TicketType.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HashMap ticketTypeReplaceConfig = ConfigHelper.getTicketTypeReplaceConfig();
        if (ticketTypeReplaceConfig == null || !ticketTypeReplaceConfig.containsKey(ticketType.getValue())) {
            return false;
        }
        String newValue = String.valueOf(ticketTypeReplaceConfig.get(ticketType.getValue()));
        TransitTlvItem item = ticketType.item;
        if (item == null) {
            return false;
        }
        String oldValue = item.value;
        item.value = newValue;
        LoggerFactory.getTraceLogger().debug("TicketManager", "replaceTicketValue: " + oldValue + "->" + newValue);
        return true;
    }

    public final void updateUserData(TicketType ticketType) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{ticketType}, this, changeQuickRedirect, false, "468", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("TicketManager", "updateUserData() called with: ticketType = [" + ticketType + "], current ticketType = " + this.dataHelper.value);
            // Skips the update when TicketType.isSameType reports a match, so repeated switches to
            // the same type neither save nor notify.
            if (this.released && !TicketType.isSameType(this.dataHelper.value, ticketType)) {
                replaceTicketValue(ticketType);
                // With an active sign status the change goes through setValue(..., true);
                // otherwise the field is assigned directly, bypassing setValue.
                if (SignStatusUtil.isActive(BuscodeBizUtil.getSigned())) {
                    this.dataHelper.setValue(ticketType, true);
                } else {
                    this.dataHelper.value = ticketType;
                }
                notifyObservers(ticketType);
            }
        }
    }

    public final void save() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "469", new Class[0], Void.TYPE).isSupported) {
            // Does nothing until the released flag is set.
            if (this.released) {
                this.dataHelper.tryUploadToServer();
            }
        }
    }

    private void loadTicketTypeList() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "470", new Class[0], Void.TYPE).isSupported) {
            // The cached result is applied first so the list is usable without waiting for the
            // network; the query always follows, with no caller callback.
            TransitTlvQueryResult cache = TicketTypeListCache.getCache();
            if (cache != null) {
                if (!(cache.transitTlv == null || cache.transitTlv.itemList == null)) {
                    LoggerFactory.getTraceLogger().info("TicketManager", "query Ticket Type cache List success: " + cache.transitTlv.itemList.size());
                }
                updateTicketTypes(cache);
            }
            queryTicketTypeList(null);
        }
    }

    private void updateTicketTypes(TransitTlvQueryResult transitTlvQueryResult) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{transitTlvQueryResult}, this, changeQuickRedirect, false, "471", new Class[]{TransitTlvQueryResult.class}, Void.TYPE).isSupported) {
            // The list is cleared before refilling, so a result without transitTlv or itemList
            // leaves it empty, dropping even the default entry.
            this.ticketTypes.clear();
            if (!(transitTlvQueryResult.transitTlv == null || transitTlvQueryResult.transitTlv.itemList == null)) {
                for (TransitTlvItem item : transitTlvQueryResult.transitTlv.itemList) {
                    this.ticketTypes.add(new TicketType(item));
                }
            }
        }
    }

    private void queryTicketTypeList(RpcHelper.Callback callback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "472", new Class[]{RpcHelper.Callback.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().info("TicketManager", "start queryTicketTypeList");
            // TicketTypeListCallback saves the response to the cache and refreshes this manager's
            // list before forwarding to callback, which may be null.
            BuscodeRpcHelper.queryTransitTlv("TICKET_TYPE", new TicketTypeListCallback(this, callback));
        }
    }

    public final void switchCabinType(String cabinType) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{cabinType}, this, changeQuickRedirect, false, "473", new Class[]{String.class}, Void.TYPE).isSupported) {
            // Keeps the current value and changes only the cabin type; with current value V and
            // cabinType C, the list entry matching V and C is chosen.
            switchTicketType(getCurrentTicketType().getValue(), cabinType);
        }
    }

    public final void switchTicketType(String value, String cabinType) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{value, cabinType}, this, changeQuickRedirect, false, "475", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            TicketType currentTicketType = getCurrentTicketType();
            if (currentTicketType != null) {
                LoggerFactory.getTraceLogger().debug("TicketManager", "currentTicketType: value: " + currentTicketType.getValue() + " CabinType: " + currentTicketType.getCabinType() + " Name: " + currentTicketType.getName() + " ");
                LoggerFactory.getTraceLogger().debug("TicketManager", "switch value: " + value + " cabinType: " + cabinType);
                // Searches the singleton's list, which is this same object, since the constructor
                // is private and getInstance is the only creator.
                Iterator<TicketType> it = getInstance().ticketTypes.iterator();
                while (it.hasNext()) {
                    TicketType next = it.next();
                    // Both fields are compared ignoring case, and the first match wins. If
                    // nothing matches, the current type is unchanged. value must not be null.
                    if (value.equalsIgnoreCase(next.getValue()) && cabinType.equalsIgnoreCase(next.getCabinType())) {
                        LoggerFactory.getTraceLogger().debug("TicketManager", "switch TicketType: value: " + next.getValue() + " CabinType: " + next.getCabinType() + " Name: " + next.getName() + " ");
                        // Goes through updateUserData, so the switch is ignored before the
                        // released flag is set or when the entry equals the current type.
                        getInstance().updateUserData(next);
                        break;
                    }
                }
            }
        }
    }

    public final void showConfirmDialog(Context context, AUNoticeDialog.OnClickPositiveListener onClickPositiveListener, AUNoticeDialog.OnClickNegativeListener onClickNegativeListener) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, onClickPositiveListener, onClickNegativeListener}, this, changeQuickRedirect, false, "476", new Class[]{Context.class, AUNoticeDialog.OnClickPositiveListener.class, AUNoticeDialog.OnClickNegativeListener.class}, Void.TYPE).isSupported) {
            // Dialog text comes from the entry at index 1 of the configured seat-info users list.
            UserData userData = ConfigHelper.getSeatInfo().users.get(1);
            // Confirm and cancel labels come from string resources; both listeners are attached
            // before the dialog is shown.
            AUNoticeDialog dialog = new AUNoticeDialog(context, userData.getDesc(), userData.getTips(), context.getString(R.string.alert_confirm), context.getString(R.string.alert_cancel));
            dialog.setPositiveListener(onClickPositiveListener);
            dialog.setNegativeListener(onClickNegativeListener);
            // Shows the dialog through the DexAOPEntry proxy instead of calling show() directly.
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        }
    }
}

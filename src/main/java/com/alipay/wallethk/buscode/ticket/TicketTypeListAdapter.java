/*
 * Backs the ticket type list as an Android adapter, with one row per type and an arrow on the
 * selected one. setItems replaces the rows and marks as selected the row whose value matches
 * TicketManager's current type. getView binds each row and attaches a click handler that logs a
 * click event, then either selects the row at once or first asks the user to confirm through a
 * dialog. selectType stores the selection, redraws the rows and notifies the listener. The scene
 * string decides the row text suffix, how a selection is matched, which event id is logged and
 * when confirmation is needed.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.tablelist.AUDoubleTitleListItem;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketTypeListAdapter extends BaseAdapter {
    /**
     * When set, most methods first offer the call to PatchProxy and return its result if it
     * reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and refilled in place by setItems, so row positions always index this list.
     */
    final List<TicketType> items = new ArrayList();
    /**
     * Set from outside the adapter; selectType skips it when null.
     */
    OnTicketTypeChangedListener listener;
    private Context context;
    private String scene;
    /**
     * Null until setItems finds a match or a row is picked; isSelected compares rows against it.
     */
    TicketType selectedType;

    /**
     * Receives the type passed to selectType, which happens after any confirmation the click
     * needed.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface OnTicketTypeChangedListener {
        void onTicketTypeChanged(TicketType ticketType);
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return getItemAt(i);
    }

    TicketTypeListAdapter(Context context, String scene) {
        this.context = context;
        this.scene = scene;
    }

    /**
     * Returns the first row whose value equals the given type's value ignoring case, or null.
     */
    final TicketType findItem(TicketType ticketType) {
        int count;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ticketType}, this, patchRedirect, false, "530", new Class[]{TicketType.class}, TicketType.class);
            if (patchProxyResult.isSupported) {
                return (TicketType) patchProxyResult.result;
            }
        }
        // An empty list returns null before the given type is read.
        if (getCount() <= 0) {
            return null;
        }
        count = getCount();
        for (int i = 0; i < count; i++) {
            TicketType itemAt = getItemAt(i);
            // Cabin and tips are not compared, so the first row with the value wins. Example: rows
            // A/"00" then A/"01", query A/"01": returns A/"00".
            if (itemAt != null && itemAt.getValue().equalsIgnoreCase(ticketType.getValue())) {
                return itemAt;
            }
        }
        return null;
    }

    /**
     * Replaces the rows and marks the row of the user's current ticket type (matched by value).
     */
    final void setItems(List<TicketType> list) {
        this.items.clear();
        this.items.addAll(list);
        // The selection is re-resolved against the new rows, so it points at an object in items,
        // or is null when no row matches.
        this.selectedType = findItem(TicketManager.getInstance().getCurrentTicketType());
        // Redraws the rows so the arrow follows the new selection.
        notifyDataSetChanged();
    }

    final TicketType getSelectedItem() {
        return this.selectedType;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "532", new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        return this.items.size();
    }

    private TicketType getItemAt(int i) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "533", new Class[]{Integer.TYPE}, TicketType.class);
            if (patchProxyResult.isSupported) {
                return (TicketType) patchProxyResult.result;
            }
        }
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the ID, so IDs are not stable when setItems reorders the rows.
        return i;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), view, viewGroup}, this, patchRedirect, false, "534", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
        }
        // A new row view is inflated once and keeps its holder in its tag; recycled views reuse
        // that holder.
        if (view == null) {
            AUDoubleTitleListItem itemView = (AUDoubleTitleListItem) LayoutInflater.from(this.context).inflate(R.layout.ticket_setting_item, viewGroup, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            view = itemView;
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TicketType itemAt = getItemAt(position);
        boolean isSelected = isSelected(itemAt);
        // Tips are appended to the name only in the sign scene; other scenes show the name alone.
        String suffix = itemAt.getTips();
        if (!"SCENE_SIGN".equals(this.scene)) {
            suffix = "";
        }
        String name = itemAt.getName();
        String subTitle = itemAt.getDesc();
        if (ViewHolder.patchRedirect == null || !PatchProxy.proxy(new Object[]{name, suffix, subTitle, Byte.valueOf(isSelected ? (byte) 1 : (byte) 0)}, holder, ViewHolder.patchRedirect, false, "541", new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Null parts become empty. Example: name "Adult" with tips null gives "Adult".
            holder.itemView.setLeftText(String.format("%s%s", ViewHolder.emptyIfNull(name), ViewHolder.emptyIfNull(suffix)));
            holder.itemView.setLeftSubText(subTitle);
            // The arrow is the only selection marker drawn.
            holder.itemView.setArrowVisibility(isSelected);
        }
        // A fresh listener is set on each bind so it captures this row's item and position rather
        // than those of an earlier use of a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            static ChangeQuickRedirect patchRedirect;

            public final void onClick(View view) {
                // Rapid repeat taps are dropped before anything is logged.
                if ((patchRedirect == null || !PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, "538", new Class[]{View.class}, Void.TYPE).isSupported) && !Utilz.isFastClick()) {
                    Map<String, String> spmParams = new HashMap<>(1);
                    spmParams.put("TicketValue", itemAt.getValue());
                    if ("SCENE_SIGN".equals(TicketTypeListAdapter.this.scene)) {
                        // The row position is appended to the event id; position 2 ends it in
                        // ".2", and the tapped value goes along as TicketValue.
                        SpmHelper.clickWithParams(TicketTypeListAdapter.this.context, String.format(Locale.getDefault(), "a140.b27489.c69563.%d", Integer.valueOf(position)), spmParams);
                    } else {
                        SpmHelper.clickWithParams(TicketTypeListAdapter.this.context, String.format(Locale.getDefault(), "a140.b9045.c21659.%d", Integer.valueOf(position)), spmParams);
                    }
                    if (TicketTypeListAdapter.patchRedirect == null || !PatchProxy.proxy(new Object[]{itemAt}, TicketTypeListAdapter.this, TicketTypeListAdapter.patchRedirect, false, "536", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
                        // Switching to cabin "01" in the sign scene needs confirmation; so does switching while tapped in
                        if ("SCENE_SIGN".equals(TicketTypeListAdapter.this.scene) && "01".equalsIgnoreCase(itemAt.getCabinType()) && (TicketTypeListAdapter.this.selectedType == null || !TextUtils.equals(itemAt.getCabinType(), TicketTypeListAdapter.this.selectedType.getCabinType()))) {
                            // Only the positive button selects; the negative listener is null, so
                            // declining leaves the selection unchanged.
                            TicketManager.getInstance().showConfirmDialog(TicketTypeListAdapter.this.context, new AUNoticeDialog.OnClickPositiveListener() {
                                static ChangeQuickRedirect patchRedirect;

                                @Override // com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickPositiveListener
                                public final void onClick() {
                                    if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "539", new Class[0], Void.TYPE).isSupported) {
                                        TicketTypeListAdapter.this.selectType(itemAt);
                                    }
                                }
                            }, null);
                        } else if (!TripManager.getInstance().isLoaded() || TripManager.getInstance().getTripInfo().status != TripStatus.TAPPED_IN) {
                            TicketTypeListAdapter.this.selectType(itemAt);
                        } else {
                            MtrTipsUtil.showTicketJourneyAlert(TicketTypeListAdapter.this.context, new MtrTipsUtil.OnClickConfirmListener() {
                                static ChangeQuickRedirect patchRedirect;

                                @Override // com.alipay.wallethk.buscode.util.MtrTipsUtil.OnClickConfirmListener
                                public final void onConfirm() {
                                    if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, false, "540", new Class[0], Void.TYPE).isSupported) {
                                        TicketTypeListAdapter.this.selectType(itemAt);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        return view;
    }

    private boolean isSelected(TicketType ticketType) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ticketType}, this, patchRedirect, false, "535", new Class[]{TicketType.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // With no selection no row is marked.
        if (this.selectedType == null) {
            return false;
        }
        // Values match case-sensitively here, unlike findItem. In the sign scene tips and cabin
        // must match too, so A/"00" and A/"01" rows are not both marked.
        if (TextUtils.equals(ticketType.getValue(), this.selectedType.getValue())) {
            if ("SCENE_SIGN".equals(this.scene)) {
                return TextUtils.equals(ticketType.getTips(), this.selectedType.getTips()) && TextUtils.equals(ticketType.getCabinType(), this.selectedType.getCabinType());
            }
            return true;
        }
        return false;
    }

    final void selectType(TicketType ticketType) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{ticketType}, this, patchRedirect, false, "537", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
            // The selection is stored and redrawn before the listener runs, so the arrow moves
            // even if the listener does nothing.
            this.selectedType = ticketType;
            notifyDataSetChanged();
            if (this.listener != null) {
                this.listener.onTicketTypeChanged(ticketType);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    public static class ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        AUDoubleTitleListItem itemView;

        ViewHolder(AUDoubleTitleListItem itemView) {
            this.itemView = itemView;
        }

        /**
         * Lets a null name or suffix be formatted as empty text.
         */
        static String emptyIfNull(String str) {
            return str == null ? "" : str;
        }
    }
}

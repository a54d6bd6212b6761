/*
 * Base ticket-type model on top of UserData, built either empty or from a TransitTlvItem handed to
 * the parent, with a static check for whether two types are the same.
 */
package com.alipay.wallethk.buscode.ticket.model;

import android.text.TextUtils;

import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.userdata.UserData;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketType extends UserData {
    public static ChangeQuickRedirect patchRedirect;

    public TicketType() {
    }

    public TicketType(TransitTlvItem transitTlvItem) {
        super(transitTlvItem);
    }

    public static boolean isSameType(TicketType type, TicketType other) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, other}, null, patchRedirect, true, "546", new Class[]{TicketType.class, TicketType.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Identical references match, including two nulls; otherwise both must be non-null and
        // agree on getValue and getCabinType. TextUtils.equals treats two null strings as equal.
        // Example: null against a DefaultTicketType gives false.
        return type == other || (type != null && other != null && TextUtils.equals(type.getValue(), other.getValue()) && TextUtils.equals(type.getCabinType(), other.getCabinType()));
    }
}

/*
 * Supplies a fixed ticket type: the value "01" and cabin type "00" are constants, the display
 * name, description and flag text come from the buscode bundle's string resources, and the flag
 * color is parsed from a hex string. Each resource-backed getter first offers the call to the
 * static patchRedirect2 hook. Only when that hook is set and the proxy reports the call as
 * supported does the proxy's result replace the built-in value. All getters are final, so a
 * subclass cannot change the pair that TicketType.isSameType compares.
 */
package com.alipay.wallethk.buscode.ticket.model;

import android.graphics.Color;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class DefaultTicketType extends TicketType {
    public static ChangeQuickRedirect patchRedirect2;

    @Override
    public final String getValue() {
        // TicketType.isSameType compares this value together with getCabinType, so another type
        // with "01" but a different cabin code does not match.
        return "01";
    }

    @Override
    public final String getCabinType() {
        return "00";
    }

    @Override
    public final String getName() {
        if (patchRedirect2 != null) {
            // Passes no arguments, a per-method key string and String.class as the expected return
            // type; the proxy's result is then cast back to String.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect2, false, "542", new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.buscode_ticket_type_adult_default_show_name);
    }

    @Override
    public final String getDesc() {
        if (patchRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect2, false, "543", new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.buscode_ticket_type_adult_default_desc_name);
    }

    @Override
    public final int getFlagColor() {
        if (patchRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect2, false, "544", new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return Color.parseColor("#FCB91C");
    }

    @Override
    public final String getFlagText() {
        if (patchRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect2, false, "545", new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode", R.string.buscode_ticket_type_adult_default_icon);
    }
}

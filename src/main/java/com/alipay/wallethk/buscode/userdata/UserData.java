/*
 * Presents one transit TLV item for display by turning its raw fields into localised text, flag
 * text and a flag colour. Every getter tolerates a null item: getValue returns null, getFlagColor
 * returns its default colour, and the other getters return an empty string. The name, description,
 * tips and flag-text maps are resolved through resolveLocalized, which delegates to LanguageUtil.
 * The item's value, a code such as "01", "02" or "03", picks the default flag colour and flag text
 * when the item supplies none.
 */
package com.alipay.wallethk.buscode.userdata;

import android.graphics.Color;

import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.LanguageUtil;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class UserData {
    /**
     * Shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Public and may be null; the getters read it on every call, so reassigning it changes all
     * later results.
     */
    public TransitTlvItem item;

    public UserData() {
    }
    
    public UserData(TransitTlvItem item) {
        this.item = item;
    }

    /**
     * Unlike the other text getters, this returns null rather than an empty string when there is
     * no item.
     */
    public String getValue() {
        return item == null ? null : item.value;
    }

    public String getName() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "639", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return item != null ? resolveLocalized(item.name) : "";
    }

    public String getDesc() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "640", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return item != null ? resolveLocalized(item.desc) : "";
    }

    public final String getTips() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "641", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return item != null ? resolveLocalized(item.tips) : "";
    }

    /**
     * All the localised getters share this method, so a change to the lookup applies to name,
     * desc, tips and flag text together.
     */
    private String resolveLocalized(Map<String, String> map) {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, redirector, false, "642", new Class[]{Map.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return LanguageUtil.getLocalizedValue(map);
    }

    public int getFlagColor() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "643", new Class[0], int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }

        // This is the default colour when there is no item, no value code, or an unknown code;
        // getFlagColor then parses this string.
        String str = "#FCB91C";
        int color;

        if (item != null) {
            try {
                if (item.flagColor != null) {
                    // Strips any '#' from the item's own field, so both "#AABBCC" and "AABBCC"
                    // parse once a single '#' is prefixed. The stripped form is written back into
                    // item.
                    item.flagColor = item.flagColor.replace("#", "");
                    color = Color.parseColor("#" + item.flagColor);

                    if (item.value != null) {
                        switch (item.value) {
                            case "01": {
                                str = "#FCB91C";
                                break;
                            }
                            case "02": {
                                str = "#F759AB";
                                break;
                            }
                            case "03": {
                                str = "#20C4C9";
                                break;
                            }
                            default:
                                str = "#FCB91C";
                                break;
                        }
                    }
                    // A parsable flagColor takes precedence over the value code.
                    return color;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().debug("UserData", "parse flag color color fail");
                if (item.value != null) {
                    switch (item.value) {
                        case "01": {
                            str = "#FCB91C";
                            break;
                        }
                        case "02": {
                            str = "#F759AB";
                            break;
                        }
                        case "03": {
                            str = "#20C4C9";
                            break;
                        }
                    }
                }

                return Color.parseColor(str);
            }

            // Reached when flagColor is null: the value code chooses the colour, so for example
            // "03" gives "#20C4C9".
            if (item.value != null) {
                switch (item.value) {
                    case "01": {
                        str = "#FCB91C";
                        break;
                    }
                    case "02": {
                        str = "#F759AB";
                        break;
                    }
                    case "03": {
                        str = "#20C4C9";
                        break;
                    }
                }
            }
        }

        return Color.parseColor(str);
    }

    public String getFlagText() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "644", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        if (item != null) {
            // Flag text supplied by the item takes precedence over the bundle defaults.
            if (item.flagText != null) {
                return resolveLocalized(item.flagText);
            }

            // Without flag text, the value codes "01" to "03" map to buscode_ticket_type string
            // resources in the bundle; any other code, or a null item, gives an empty string.
            if (item.value != null) {
                switch (item.value) {
                    case "01": {
                        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode",
                                R.string.buscode_ticket_type_adult_default_icon);
                    }
                    case "02": {
                        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode",
                                R.string.buscode_ticket_type_kid_default_icon);
                    }
                    case "03": {
                        return BundleResourceHelper.getStringFromBundle("android-phone-wallethk-buscode",
                                R.string.buscode_ticket_type_elder_default_icon);
                    }
                }
            }
        }

        return "";
    }

    public String getCabinType() {
        // A null cabinType and a null item both give an empty string.
        return item != null && item.cabinType != null ? item.cabinType : "";
    }

    @Override
    public String toString() {
        if (redirector != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, "646", new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // Calls every getter, so logging an instance also runs getFlagColor, which may rewrite
        // item.flagColor.
        return "UserData{getValue=" + getValue() + ", getName=" + getName() + ", getDesc=" + getDesc() + ", getTips=" + getTips() + ", getCabinType=" + getCabinType() + ", getFlagText=" + getFlagText() + ", getFlagColor=" + getFlagColor() + '}';
    }
}

package com.alipay.wallethk.buscode.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * [Check sign status]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SignStatusUtil {
    /** Hot patch redirect */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Normal
     *
     * @param status sign status
     * @return true if normal active
     */
    public static boolean isNormal(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "744", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Comparison is exact and case-sensitive, and null yields false. The same holds for the
        // other checks below.
        return "normal".equals(status);
    }

    /**
     * Paused
     *
     * @param status sign status
     * @return true if paused
     */
    public static boolean isPaused(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "745", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "pause".equals(status);
    }

    /**
     * Unsigned
     *
     * @param status sign status
     * @return true if unsigned
     */
    public static boolean isUnsigned(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "746", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "unsigned".equals(status);
    }

    /**
     * Disabled
     *
     * @param status sign status
     * @return true if disabled
     */
    public static boolean isDisabled(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "747", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "disabled".equals(status);
    }

    /**
     * Activated
     * OPEN or PAUSE
     *
     * @param status sign status
     * @return true if activated
     */
    public static boolean isOpen(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "748", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Unlike the lowercase values checked above, this matches the uppercase values "OPEN" and
        // "PAUSE". So a status can pass isOpen without passing isNormal or isPaused, and the
        // reverse is also true.
        return "OPEN".equals(status) || "PAUSE".equals(status);
    }

    /**
     * Active
     * Normal or paused or disabled
     *
     * @param status sign status
     * @return true if just active
     */
    public static boolean isActive(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "749", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // "unsigned" is not active, but it is still signable, as isSignable below shows.
        return isNormal(status) || isPaused(status) || isDisabled(status);
    }

    /**
     * Signable
     * Normal or paused or disabled or unsigned
     *
     * @param status sign status
     * @return true if signable
     */
    public static boolean isSignable(String status) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, "750", new Class[]{String.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // This is the same set as isActive plus "unsigned". Any other value, including null, is
        // not signable.
        return isNormal(status) || isPaused(status) || isDisabled(status) || isUnsigned(status);
    }
}

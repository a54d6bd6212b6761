/*
 * Builds a PopupWindow around the inflated privacy tip layout, sized to wrap its content with a
 * transparent background, and reports whether it is showing. All setup happens in the constructor,
 * so the popup and its content view exist once construction finishes, unless a redirect handles
 * the constructor instead.
 */
package com.alipay.wallethk.buscode.apply;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;

/**
 * 显示隐私通知的popupwindow
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class PrivacyNoticePopupWindow {
    public static ChangeQuickRedirect quickRedirect;
    View contentView;
    PopupWindow popupWindow;

    public PrivacyNoticePopupWindow(Context context) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, "142", new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Inflated with a null parent, so the popup, not a parent view group, decides the
            // size.
            contentView = LayoutInflater.from(context).inflate(R.layout.applay_buscode_privacy_tip, null);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(contentView);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height follow the
            // content.
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            // Colour 0 is fully transparent, so only the layout's own drawing shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Measuring with unspecified specs of 0 fills the content view's measured width and
            // height before the popup is ever shown.
            contentView.measure(0, 0);
        }
    }

    public final boolean isShowing() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "144", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns false when popupWindow is null, which happens if the constructor body was
        // skipped by its redirect.
        return popupWindow != null && popupWindow.isShowing();
    }
}

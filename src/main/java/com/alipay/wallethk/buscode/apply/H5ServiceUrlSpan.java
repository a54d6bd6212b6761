/*
 * Makes a text link span that draws in one fixed colour, with no underline and no background. On a
 * tap it gives the URL to clickListener when one is set. With no listener it drops fast repeat
 * taps, logs an spm click when spmCode is non-empty, and routes the URL through UrlRouterUtil.
 * Callers set the package-visible spm fields before the span is tapped.
 */
package com.alipay.wallethk.buscode.apply;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
public class H5ServiceUrlSpan extends URLSpan {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set only by the constructors and applied on each redraw in updateDrawState.
     */
    @ColorInt
    private int linkColor;
    /**
     * When non-null, this replaces the built-in handling completely, so the fast-click check, spm
     * logging and routing are all skipped.
     */
    public OnClickListener clickListener;
    /**
     * A click is logged only when this is non-empty, and spmObject is passed along with it.
     */
    String spmCode;
    Object spmObject;

    public H5ServiceUrlSpan(String url) {
        // Callers that give no colour get this default constant.
        this(url, -15233303);
    }

    public H5ServiceUrlSpan(String url, @ColorInt int color) {
        super(url);
        linkColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{ds}, this, quickRedirect, false, "140", new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            super.updateDrawState(ds);
            if (ds != null) {
                ds.setColor(linkColor);
                // These are set after super, which also styles the paint, so the fixed colour,
                // transparent background and no underline override what super set.
                ds.bgColor = Color.TRANSPARENT;
                ds.setUnderlineText(false);
            }
        }
    }

    @Override
    public void onClick(View widget) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{widget}, this, quickRedirect, false, "141", new Class[]{View.class}, Void.TYPE).isSupported) {
            OnClickListener onClickListener = this.clickListener;
            String url = getURL();
            if (onClickListener != null) {
                onClickListener.onUrlClick(widget, url);
            } else if (!Utilz.isFastClick()) {
                if (!TextUtils.isEmpty(spmCode)) {
                    SpmHelper.click(spmObject, spmCode);
                }
                // A null or empty URL still logs the spm click but routes nowhere.
                if (!TextUtils.isEmpty(url)) {
                    UrlRouterUtil.jumpTo(url);
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallethk-buscode", Level = "product", Product = ":android-phone-wallethk-buscode")
    public interface OnClickListener {
        public void onUrlClick(View widget, String url);
    }
}

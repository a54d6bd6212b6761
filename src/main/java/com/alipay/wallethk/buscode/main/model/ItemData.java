/*
 * One entry of the section menu: an icon, a title, the scheme to open, a badge id, a click spm id
 * and an optional guide popup. The no-argument constructor leaves every field null for later
 * filling, and the other sets all fields except guide.
 */
package com.alipay.wallethk.buscode.main.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * menu单个条目内容模型
 */
// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ItemData {
    public static ChangeQuickRedirect redirectTarget;
    public String icon;
    public String title;
    public String scheme;
    public String badgeId;
    public String spmClickId;
    public GuideData guide;

    public ItemData(String icon, String title, String scheme, String badgeId, String spmClickId) {
        this.icon = icon;
        this.title = title;
        this.scheme = scheme;
        this.badgeId = badgeId;
        this.spmClickId = spmClickId;
    }

    public ItemData() {
    }

    /**
     * Only title and scheme are required; for example title "Help" with a null scheme is invalid,
     * while icon, badgeId, spmClickId and guide may all be empty.
     */
    public boolean isValid() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "314", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.scheme)) {
            return false;
        }
        return true;
    }
}
